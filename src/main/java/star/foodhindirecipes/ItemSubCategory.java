/*
 * Holds one sub-category as four strings, each with a plain getter and setter. Nothing is checked,
 * and each field stays null until set.
 */
package star.foodhindirecipes;

public class ItemSubCategory {
    private String SubCategoryId, SubCategoryName, SubCategoryImageUrl, SubCategoryTitle;

    public String getSubCategoryId() {
        return SubCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        SubCategoryId = subCategoryId;
    }

    public String getSubCategoryName() {
        return SubCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        SubCategoryName = subCategoryName;
    }

    public String getSubCategoryImageUrl() {
        return SubCategoryImageUrl;
    }

    public void setSubCategoryImageUrl(String subCategoryImageUrl) {
        SubCategoryImageUrl = subCategoryImageUrl;
    }

    public String getSubCategoryTitle() {
        return SubCategoryTitle;
    }

    public void setSubCategoryTitle(String subCategoryTitle) {
        SubCategoryTitle = subCategoryTitle;
    }
}
