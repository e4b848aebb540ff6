// Stand-in for Minecraft's FoodData: a player's hunger and saturation.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public void eat(int nutrition, float saturation) {
        foodLevel = Math.min(20, foodLevel + nutrition);
        saturationLevel = Math.min(foodLevel, saturationLevel + saturation);
    }

    public void eat(FoodProperties food) {
        eat(food.nutrition(), food.saturation());
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getSaturationLevel() {
        return saturationLevel;
    }

    public boolean needsFood() {
        return foodLevel < 20;
    }

    private float exhaustionLevel;

    /** Exhaustion piles up; every 4 points cost saturation first, then food. */
    public void addExhaustion(float exhaustion) {
        exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F);
        // Spends every full 4 points at once. Minecraft only stores exhaustion here, spends it 4
        // points per tick, and skips that on peaceful difficulty.
        while (exhaustionLevel >= 4.0F) {
            exhaustionLevel -= 4.0F;
            if (getSaturationLevel() > 0.0F) {
                setSaturation(Math.max(getSaturationLevel() - 1.0F, 0.0F));
            } else {
                setFoodLevel(Math.max(getFoodLevel() - 1, 0));
            }
        }
    }

    public void setSaturation(float saturation) {
        this.saturationLevel = saturation;
    }
}
