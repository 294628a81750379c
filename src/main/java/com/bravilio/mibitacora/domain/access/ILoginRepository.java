/*
 * Login data contract: device validation by id may throw RepositoryError, while reading the user
 * from an access token declares no checked exception.
 */
package com.bravilio.mibitacora.domain.access;

import com.bravilio.mibitacora.domain.businessModule.ConfiguredDevice;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.businessModule.TokenResponse;

public interface ILoginRepository {

    ConfiguredDevice validateConfiguredDevice(String deviceId) throws RepositoryError;

    TokenResponse getUser(String accessToken);
}
