/*
 * One favourite row's four columns, in the order DatabaseHandler stores them.
 */
package star.foodhindirecipes;

/** A favourite recipe, as DatabaseHandler stores it. */
public class Pojo {
    String RecipedisName, RecipeImage, RecipelistId, RecipeName;

    public Pojo(String recipedisName, String recipeImage, String recipelistId, String recipeName) {
        RecipedisName = recipedisName;
        RecipeImage = recipeImage;
        RecipelistId = recipelistId;
        RecipeName = recipeName;
    }

    /**
     * Sets only the id and leaves the other three fields null. RemoveFav needs only the id.
     */
    public Pojo(String recipelistId) {
        RecipelistId = recipelistId;
    }

    public String getRecipelistId() {
        return RecipelistId;
    }
}
