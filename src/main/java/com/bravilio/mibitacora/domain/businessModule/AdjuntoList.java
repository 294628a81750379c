/*
 * A named ArrayList of Adjunto; its three constructors pass straight to ArrayList's, so capacity,
 * copying and null handling follow ArrayList.
 */
package com.bravilio.mibitacora.domain.businessModule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class AdjuntoList extends ArrayList<Adjunto> implements Serializable {

    public AdjuntoList(int initialCapacity) {
        super(initialCapacity);
    }

    public AdjuntoList() {
        super();
    }

    public AdjuntoList(Collection<? extends Adjunto> c) {
        super(c);
    }
}
