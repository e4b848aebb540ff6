// Stand-in for net.minecraft.client.resources.language.I18n (skeleton: members are added as the build needs them).
package net.minecraft.client.resources.language;

public class I18n {
}
