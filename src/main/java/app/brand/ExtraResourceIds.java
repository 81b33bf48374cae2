/*
 * Holds one reassignable int resource id, initialised to a literal value.
 */
package app.brand;

public final class ExtraResourceIds {
    public static int extraResourceId = 2131427403;
}
