/*
 * Holds one recipe's details as six strings, each with a getter and setter. Nothing here checks or
 * derives them, and each stays null until its setter runs.
 */
package star.foodhindirecipes;

public class ItemRecipeDetails {
    /**
     * Any of these may be null; every getter returns its field as it was set.
     */
    private String RecipeDestId, RecipeDesName, RecipeDesImageUrl, RecipeDestTime, RecipeDestIngredient, RecipeDestDirection;

    public String getRecipeDestId() {
        return RecipeDestId;
    }

    public void setRecipeDestId(String recipeDestId) {
        RecipeDestId = recipeDestId;
    }

    public String getRecipeDesName() {
        return RecipeDesName;
    }

    public void setRecipeDesName(String recipeDesName) {
        RecipeDesName = recipeDesName;
    }

    public String getRecipeDesImageUrl() {
        return RecipeDesImageUrl;
    }

    public void setRecipeDesImageUrl(String recipeDesImageUrl) {
        RecipeDesImageUrl = recipeDesImageUrl;
    }

    public String getRecipeDestTime() {
        return RecipeDestTime;
    }

    public void setRecipeDestTime(String recipeDestTime) {
        RecipeDestTime = recipeDestTime;
    }

    public String getRecipeDestIngredient() {
        return RecipeDestIngredient;
    }

    public void setRecipeDestIngredient(String recipeDestIngredient) {
        RecipeDestIngredient = recipeDestIngredient;
    }

    public String getRecipeDestDirection() {
        return RecipeDestDirection;
    }

    public void setRecipeDestDirection(String recipeDestDirection) {
        RecipeDestDirection = recipeDestDirection;
    }
}
