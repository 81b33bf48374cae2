package app.brand;

/** Layout ids that screens name through the brand. */
public final class LayoutIds {
    /**
     * Screens read the layout through this field, not through the resource itself.
     */
    public static int studioFragment = R.layout.xpass_fragment_studio;
}
