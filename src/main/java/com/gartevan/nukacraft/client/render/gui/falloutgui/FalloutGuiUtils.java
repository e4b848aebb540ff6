/*
 * Static helpers for a Fallout-themed client GUI. The drawing routines paint bordered panels,
 * bevels, corner-bracket boxes and scan lines onto a GuiGraphics, taking their theme colors from
 * FalloutGuiConstants on each call. The item helpers sort stacks into categories, build
 * label/value stat rows and total prices. buildStatEntries uses getItemCategory to choose which
 * rows to add and getSortableStat for weapon damage, then appends weight, value and price rows.
 * Every price comes from PriceRegistry, using Minecraft.getInstance().player as read at the moment
 * of the call.
 */
package com.gartevan.nukacraft.client.render.gui.falloutgui;

import com.gartevan.ntgl.common.foundation.item.AmmoItem;
import com.gartevan.ntgl.common.foundation.item.WeaponItem;
import com.gartevan.nukacraft.common.economics.PriceRegistry;
import com.gartevan.nukacraft.common.foundation.items.consumables.GlowbloodItem;
import com.gartevan.nukacraft.common.foundation.items.consumables.RadFoodItem;
import com.gartevan.nukacraft.common.foundation.items.consumables.RadItem;
import com.gartevan.nukacraft.common.foundation.items.consumables.StimpakItem;
import com.gartevan.nukacraft.common.foundation.items.frame.ArmorPart;
import com.gartevan.nukacraft.common.foundation.items.guns.NukaGunItem;
import com.gartevan.nukacraft.common.foundation.items.melee.NukaMeleeItem;
import com.gartevan.nukacraft.common.registry.items.ModWeapons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class FalloutGuiUtils
{
    public static void drawThemedVanillaPanel(GuiGraphics gfx, int x, int y, int w, int h)
    {
        // The body gets the DIM color, then a one-pixel black frame is drawn just outside the
        // rectangle, so the panel covers x-1 through x+w. Translucent white top and left edges and
        // dark bottom and right edges inside the frame give it a raised look.
        int dim = FalloutGuiConstants.DIM();
        gfx.fill(x, y, x + w, y + h, dim);
        gfx.fill(x - 1, y - 1, x + w + 1, y,     0xFF000000);
        gfx.fill(x - 1, y + h,  x + w + 1, y + h + 1, 0xFF000000);
        gfx.fill(x - 1, y,          x,          y + h,   0xFF000000);
        gfx.fill(x + w, y,          x + w + 1,  y + h,   0xFF000000);
        // The highlights stop one pixel short of the far edges, and the shadow lines are drawn
        // after them, so the shadow color owns the top-right and bottom-left corner pixels.
        gfx.fill(x, y,          x + w - 1, y + 1,   0x60FFFFFF);
        gfx.fill(x, y,          x + 1,     y + h - 1,0x60FFFFFF);
        gfx.fill(x, y + h - 1,  x + w,     y + h,    0x60000000);
        gfx.fill(x + w - 1, y,  x + w,     y + h,    0x60000000);
    }

    public static void drawRecessedBevel(GuiGraphics gfx, int x, int y, int w, int h)
    {
        // Only edges are drawn, just outside the rectangle, and the interior is left untouched.
        // The dark top and left edges with light bottom and right edges are the reverse of the
        // panel, so the area looks sunk; the corner at (x-1, y-1) is dark and the one at (x+w,
        // y+h) is light.
        gfx.fill(x - 1, y - 1, x + w,     y,           0x80000000);
        gfx.fill(x - 1, y - 1, x,         y + h,       0x80000000);
        gfx.fill(x,     y + h, x + w + 1, y + h + 1,   0x60FFFFFF);
        gfx.fill(x + w, y,     x + w + 1, y + h + 1,   0x60FFFFFF);
    }

    /**
     * Full-width top and bottom lines with short vertical stubs at each end form bracket shapes,
     * and the sides stay open in the middle; leak sets how far each stub runs from its corner.
     */
    public static void drawLeakingHorizontalBox(GuiGraphics gfx, int x, int y, int w, int h)
    {
        gfx.fill(x, y, x + w, y + h, FalloutGuiConstants.BG());
        int color = FalloutGuiConstants.BRIGHT();
        int leak = 2;
        gfx.hLine(x, x + w - 1, y, color);
        gfx.vLine(x, y, y + leak, color);
        gfx.vLine(x + w - 1, y, y + leak, color);
        gfx.hLine(x, x + w - 1, y + h - 1, color);
        gfx.vLine(x, y + h - 1 - leak, y + h - 1, color);
        gfx.vLine(x + w - 1, y + h - 1 - leak, y + h - 1, color);
    }

    /**
     * This is the transpose of the horizontal box: full-height side lines with short horizontal
     * stubs at the top and bottom of each side, leaving the top and bottom edges open between the
     * stubs.
     */
    public static void drawLeakingVerticalBox(GuiGraphics gfx, int x, int y, int w, int h)
    {
        gfx.fill(x, y, x + w, y + h, FalloutGuiConstants.BG());
        int color = FalloutGuiConstants.BRIGHT();
        int leak = 2;
        gfx.vLine(x, y, y + h - 1, color);
        gfx.hLine(x, x + leak, y, color);
        gfx.hLine(x, x + leak, y + h - 1, color);
        gfx.vLine(x + w - 1, y, y + h - 1, color);
        gfx.hLine(x + w - 1 - leak, x + w - 1, y, color);
        gfx.hLine(x + w - 1 - leak, x + w - 1, y + h - 1, color);
    }

    public static void drawScanLines(GuiGraphics gfx, int x, int y, int w, int h)
    {
        int scanLineColor = 0x30000000;
        // Every other row from y gets a translucent dark line; for example h=5 darkens rows y, y+2
        // and y+4.
        for (int i = 0; i < h; i += 2)
        {
            gfx.fill(x, y + i, x + w, y + i + 1, scanLineColor);
        }
    }

    public static void drawCenteredString(GuiGraphics gfx, net.minecraft.client.gui.Font font, String text, int x, int y, int color)
    {
        // Half the text width is subtracted from x, and integer division rounds odd widths down;
        // for example width 31 at x=100 starts at 85. The final false turns off the drop shadow.
        gfx.drawString(font, text, x - font.width(text) / 2, y, color, false);
    }

    /**
     * A single label/value row, with the value already formatted as display text.
     */
    public record StatEntry(String label, String value) {}

    public static List<StatEntry> buildStatEntries(ItemStack stack, boolean isMerchantSide)
    {
        List<StatEntry> stats = new ArrayList<>();
        FalloutGuiConstants.ItemCategory cat = getItemCategory(stack);
        int baseVal = PriceRegistry.getValue(stack);
        net.minecraft.client.player.LocalPlayer player = Minecraft.getInstance().player;

        // A true flag takes the registry's buy price, and a false flag takes its sell price.
        int price = isMerchantSide
                ? PriceRegistry.getBuyPrice(stack, player)
                : PriceRegistry.getSellPrice(stack, player);

        switch (cat)
        {
            case WEAPONS:
                // A damage of 0 means the stack has no positive attack-damage modifiers, and it is
                // shown as "--". Weapons matched only by vanilla classes or name text get the
                // generic "Weapon" type.
                int dmg = getSortableStat(stack);
                stats.add(new StatEntry("DAMAGE", dmg > 0 ? String.valueOf(dmg) : "--"));
                if (stack.getItem() instanceof NukaGunItem)
                {
                    stats.add(new StatEntry("TYPE", "Ballistic"));
                }
                else if (stack.getItem() instanceof com.gartevan.ntgl.common.foundation.item.WeaponItem)
                {
                    stats.add(new StatEntry("TYPE", "Melee"));
                }
                else
                {
                    stats.add(new StatEntry("TYPE", "Weapon"));
                }
                break;

            case APPAREL:
                if (stack.getItem() instanceof ArmorItem armor)
                {
                    stats.add(new StatEntry("DMG RESIST", String.valueOf(armor.getDefense())));
                    stats.add(new StatEntry("TOUGHNESS", String.valueOf(armor.getToughness())));
                }
                else if (stack.getItem() instanceof ArmorPart part)
                {
                    // The part's slot is inferred from its description id
                    String desc = stack.getDescriptionId().toLowerCase();
                    String slotName = "Unknown";
                    // The first matching check wins and "head" is tested first, so an id such as
                    // "x_head" gives Head. An id that matches none of the checks keeps "Unknown".
                    if (desc.contains("helmet") || desc.contains("head")) slotName = "Head";
                    else if (desc.contains("chest") || desc.contains("body") || desc.contains("torso")) slotName = "Torso";
                    else if (desc.contains("left_arm")) slotName = "Left Arm";
                    else if (desc.contains("right_arm")) slotName = "Right Arm";
                    else if (desc.contains("left_leg")) slotName = "Left Leg";
                    else if (desc.contains("right_leg")) slotName = "Right Leg";

                    stats.add(new StatEntry("PART", slotName));
                }
                break;

            case AID:
                // Nutrition is shown as HP and saturation with one decimal place, so 2.4 becomes
                // "+2.4". String.format uses the default locale, which can change the decimal
                // separator.
                if (stack.has(net.minecraft.core.component.DataComponents.FOOD))
                {
                    net.minecraft.world.food.FoodProperties food = stack.get(net.minecraft.core.component.DataComponents.FOOD);
                    if (food != null)
                    {
                        stats.add(new StatEntry("HP", "+" + food.nutrition()));
                        stats.add(new StatEntry("SAT", "+" + String.format("%.1f", food.saturation())));
                    }
                }
                
                // The rad values are fixed per class, and RadItem is checked first; a stack
                // matching neither class gets no RADS row.
                if (stack.getItem() instanceof RadItem)
                {
                    stats.add(new StatEntry("RADS", "+15"));
                }
                else if (stack.getItem() instanceof RadFoodItem)
                {
                    stats.add(new StatEntry("RADS", "+5"));
                }
                break;

            case AMMO:
                stats.add(new StatEntry("TYPE", "Ammo"));
                // This is the size of the one stack shown, not the total across an inventory.
                stats.add(new StatEntry("COUNT", String.valueOf(stack.getCount())));
                break;

            default:
                // MISC and any other category end up here labelled as junk.
                stats.add(new StatEntry("TYPE", "Junk"));
                break;
        }

        // These three rows are appended for every category, and WEIGHT is the same text for every
        // item. VALUE is the registry base value, while PRICE is the side-dependent buy or sell
        // price.
        stats.add(new StatEntry("WEIGHT", "0.5"));
        stats.add(new StatEntry("VALUE", String.valueOf(baseVal)));
        stats.add(new StatEntry("PRICE", String.valueOf(price)));

        return stats;
    }


    public static FalloutGuiConstants.ItemCategory getItemCategory(ItemStack stack)
    {
        // The checks run in order and the first match wins, so a food item whose toString contains
        // "weapon" counts as WEAPONS. The weapon text tests read item.toString(), while the aid
        // tests read the description id, where any id containing "med", "stim" or "rad" counts as
        // aid.
        Item item = stack.getItem();
        String desc = item.getDescriptionId();
        String itemText = item.toString();

        if (item instanceof NukaGunItem || item instanceof NukaMeleeItem || item instanceof WeaponItem ||
                item instanceof SwordItem || item instanceof ProjectileWeaponItem || item instanceof AxeItem ||
                item instanceof BowItem || item instanceof ShieldItem || itemText.contains("grenade") || itemText.contains("weapon"))
        {
            return FalloutGuiConstants.ItemCategory.WEAPONS;
        }
        else if (item instanceof ArmorItem || item instanceof ArmorPart)
        {
            return FalloutGuiConstants.ItemCategory.APPAREL;
        }
        else if (item instanceof RadFoodItem || item instanceof StimpakItem || item instanceof RadItem ||
                item instanceof GlowbloodItem || stack.has(DataComponents.FOOD) ||
                desc.contains("med") || desc.contains("stim") || desc.contains("rad"))
        {
            return FalloutGuiConstants.ItemCategory.AID;
        }
        else if (item instanceof AmmoItem || item instanceof ArrowItem ||
                Arrays.asList(
                        ModWeapons.ROUND38.get(), ModWeapons.ROUND10MM.get(), ModWeapons.FUSION_CELL.get(),
                        ModWeapons.ROUND45.get(), ModWeapons.SHOT_SHELL.get(), ModWeapons.ROUND5MM.get(),
                        ModWeapons.STEEL_BALL.get(), ModWeapons.STEEL_BALLS.get(), ModWeapons.FUSION_CORE.get(),
                        ModWeapons.MISSILE.get(), ModWeapons.MISSILE_MINI.get(), ModWeapons.MININUKE.get(),
                        ModWeapons.FUEL.get(), ModWeapons.CANNONBALL.get()
                ).contains(item))
        {
            return FalloutGuiConstants.ItemCategory.AMMO;
        }
        else
        {
            return FalloutGuiConstants.ItemCategory.MISC;
        }
    }

    public static int getSortableStat(ItemStack stack)
    {
        Item item = stack.getItem();
        if (item instanceof ArmorItem armor)
        {
            // Armor uses its material's defense for its armor type, or 0 when the material's map
            // has no entry for that type.
            return armor.getMaterial().value().defense().getOrDefault(armor.getType(), 0);
        }
        else
        {
            // For other items, the amounts of all ATTACK_DAMAGE modifiers are summed regardless of
            // their operation. A positive sum gets 1 added and is then truncated, so 6.0 gives 7
            // and 0.5 gives 1. A missing component or a sum of zero or less gives 0.
            ItemAttributeModifiers attributes = stack.get(DataComponents.ATTRIBUTE_MODIFIERS);
            if (attributes != null)
            {
                double damage = 0.0D;

                for (ItemAttributeModifiers.Entry entry : attributes.modifiers())
                {
                    if (entry.attribute().equals(Attributes.ATTACK_DAMAGE))
                    {
                        damage += entry.modifier().amount();
                    }
                }

                if (damage > 0.0D)
                {
                    return (int)(damage + 1.0D);
                }
            }
            return 0;
        }
    }

    public static int getValue(List<ItemStack> list, boolean isSelling)
    {
        // This applies no scaling, since the multiplier is 1.
        return getValue(list, isSelling, 1.0f);
    }

    public static int getValue(List<ItemStack> list, boolean isSelling, float multiplier)
    {
        int total = 0;
        net.minecraft.client.player.LocalPlayer player = Minecraft.getInstance().player;

        for (ItemStack stack : list)
        {
            // The flag works the other way round from buildStatEntries: here true selects the sell
            // price, and false selects the buy price.
            int price = isSelling
                    ? PriceRegistry.getSellPrice(stack, player)
                    : PriceRegistry.getBuyPrice(stack, player);
            // Each stack's price times count times multiplier is truncated on its own before it is
            // added to the total; for example 7 × 3 × 0.9 = 18.9 adds 18. An empty list returns 0.
            total += (int)(price * stack.getCount() * multiplier);
        }
        return total;
    }

    public static String getCleanItemName(ItemStack stack)
    {
        String name = stack.getHoverName().getString();
        String stripped = ChatFormatting.stripFormatting(name);
        // Formatting codes are removed from the display name, and the raw name is returned if
        // stripping yields null.
        return stripped != null ? stripped : name;
    }
}
