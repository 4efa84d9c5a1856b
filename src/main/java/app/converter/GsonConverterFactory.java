/*
 * Builds body converters from one shared gson instance: each call wraps the requested Type in a
 * ReflectedType, passes it to gson's d method, and pairs the returned adapter with gson in the
 * converter it returns.
 */
package app.converter;

import app.common.ItemListViewModel;

import app.push.payload.Converter;
import app.push.payload.ConverterFactory;
import app.push.payload.UpdateRfqFragment;

import app.reflect.ReflectedType;

import com.google.gson.d_2;
import com.google.gson.r_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory extends ConverterFactory {
    /**
     * Shared by every converter this factory creates; it is set once in the constructor and never
     * reassigned.
     */
    public final d_2 gson;

    public GsonConverterFactory(d_2 gson) {
        this.gson = gson;
    }

    @Override
    public final Converter requestBodyConverter(Type type) {
        r_2 adapter = this.gson.d(new ReflectedType(type));
        return new GsonRequestBodyConverter(gson, adapter);
    }

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotationArray, UpdateRfqFragment updateRfqFragment) {
        r_2 adapter = this.gson.d(new ReflectedType(type));
        return new ItemListViewModel(15, this.gson, adapter);
    }
}
