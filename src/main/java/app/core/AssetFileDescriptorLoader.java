/*
 * Supplies raw Android resources as AssetFileDescriptor values: c opens one by resource id, d
 * closes a value handed back, and b reports AssetFileDescriptor as the data class. Separately,
 * buildComponent assembles a j_2 from the stored context by creating factories, wrapping them in
 * providers and passing one shared provider into three stages. The context comes from the
 * one-argument constructor or is assigned afterwards, and g passes it on together with this
 * loader.
 */
package app.core;

import C1.D_2;
import C1.i_2;
import C1.w_2;
import C1.x_2;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import java.io.IOException;

import app.listeners4.r_2;

import app.ui.binding.H_2;

import q.W0_2;

import t4.j_2;
import t4.l_2;

public final class AssetFileDescriptorLoader implements x_2, i_2 {
    
    /**
     * Must be non-null before buildComponent runs; the no-argument constructor leaves it null so
     * it can be assigned later.
     */
    public Context context;
    
    @Override
    public Class b() {
        return AssetFileDescriptor.class;
    }

    public AssetFileDescriptorLoader() {}
    public AssetFileDescriptorLoader(Context context) {
        this.context = context;
    }

    // Builds the component and wires its providers, starting from the context.
    public j_2 buildComponent() {
        Context appContext = this.context;
        // Throws IllegalStateException, with a message that begins with the canonical name of
        // android.content.Context, when no context has been set.
        if (appContext == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        j_2 component = new j_2();
        component.a = v4.a_2.a(l_2.a);
        d3.l_2 contextFactory = new d3.l_2(appContext, 28);
        component.b = contextFactory;
        d3.l_2 wrappedFactory = new d3.l_2(contextFactory, 27);
        component.c = v4.a_2.a(new j5.a_2(contextFactory, wrappedFactory, 23, false));
        // component.b is read back here instead of reusing contextFactory, but both refer to the
        // same object at this point.
        d3.l_2 storedFactory = component.b;
        component.d = new m7.c_2(storedFactory);
        b8.a_2 innerProvider = v4.a_2.a(new O4.h_2(storedFactory, 2));
        m7.c_2 wrapper = component.d;
        // This one provider is stored in component.e and passed to all three stages, filling more
        // than one argument slot in each.
        b8.a_2 sharedProvider = v4.a_2.a(new A0.b(3, wrapper, innerProvider));
        component.e = sharedProvider;
        q0.b config = new q0.b(19);
        d3.l_2 factoryRef = component.b;
        y1.i_2 holder = new y1.i_2();
        holder.a = factoryRef;
        holder.b = sharedProvider;
        holder.c = config;
        b8.a_2 primaryProvider = component.a;
        b8.a_2 secondaryProvider = component.c;
        // The stages receive the same providers in different orders, so the constructors'
        // parameter order decides which slot each one fills.
        y4.b firstStage = new y4.b(primaryProvider, secondaryProvider, holder, sharedProvider, sharedProvider);
        W0_2 secondStage = new W0_2(factoryRef, secondaryProvider, sharedProvider, holder, primaryProvider, sharedProvider, sharedProvider);
        H_2 thirdStage = new H_2(primaryProvider, sharedProvider, holder, sharedProvider, 13);
        // f is assigned last because its stages take providers built from a, b, c and e.
        component.f = v4.a_2.a(new r_2(firstStage, secondStage, thirdStage));
        return component;
    }

    @Override
    public Object c(Resources resources, int resId, Resources.Theme theme) {
        // The theme argument is not consulted; the descriptor comes straight from
        // openRawResourceFd.
        return resources.openRawResourceFd(resId);
    }

    /**
     * The argument must be the object that c produced; anything else fails the cast with
     * ClassCastException before close runs.
     */
    @Override
    public void d(Object data) throws IOException {
        ((AssetFileDescriptor) data).close();
    }

    @Override
    public w_2 g(D_2 multiFactory) {
        // The argument is ignored; only the stored context and this loader are passed on.
        return new C1.b(context, this);
    }
}
