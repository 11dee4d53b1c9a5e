package com.pelsanix.android.badansaz.Calories;

/**
 * Holds one list row. All fields are set once in the constructor and have no setters.
 */
public class Item {

    // Name of the food
    private String name;
    //quantity
    private String quantity;
    //calories
    private String calories;

    //imageID
    private int image;

    /**
     * Create a new Item object.
     *
     * Takes in the food's name, quantity, calories and image resource id
     */
    Item(String fName, String fQuantity,String fcalories,int imageId) {
        name = fName;
        quantity = fQuantity;
        calories = fcalories;
        image = imageId;
    }

    /**
     * Get the name.
     */
    public String getName() {



        return name;
    }

    public int getImage() {

        return image;
    }

    /**
     * Get the quantity.
     */

    String getQuantity() {
        return quantity;
    }

    /**
     * Get the calories.
     */
    public String getCalories() {
        return calories;
    }


}
