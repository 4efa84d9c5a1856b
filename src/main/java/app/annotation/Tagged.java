/*
 * Declares a marker annotation with no elements and the default class retention.
 */
package app.annotation;

public @interface Tagged {
}
