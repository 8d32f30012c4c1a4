package Torretro.SuperHeal.Items;

/**
 * The plug-in's crafting recipes. It has none yet.
 */
public class Recipes
{
}
