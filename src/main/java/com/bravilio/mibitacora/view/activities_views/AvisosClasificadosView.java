/*
 * Declares callbacks for the classified ads screen: it receives ad categories and the user's ads,
 * shows general messages, and supplies the query parameters a caller needs to fetch ads.
 */
package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.CategoriaDeClasificados;
import com.bravilio.mibitacora.domain.businessModule.Clasificado;
import com.bravilio.mibitacora.domain.businessModule.ParametrosConsultaDeClasificados;

import java.util.List;

public interface AvisosClasificadosView extends BaseView {
    void saveCategoriasDeClasificadosOnUiThread(List<CategoriaDeClasificados> categoriasDeClasificados);

    void loadTabsOnUiThread(List<Clasificado> clasificadosOfTheUser);

    void showGeneralMessageViewOnUiThread(String message);

    void showGeneralMessageViewOnUiThread(int messageId);

    ParametrosConsultaDeClasificados getParametrosConsultarClasificados();
}
