/*
 * Static strings through which each screen passes the user's pick to the next; each is null until
 * set.
 */
package star.foodhindirecipes;

public class Constant {
    public static String CATEGORY_ID;
    public static String CATEGORY_NAME;
    public static String SUBCATEGORY_ID;
    public static String SUBCATEGORY_TITLE;
    public static String RECIPELIST_ID;
}
