// Stands for androidx.emoji2.text.FontRequestEmojiCompatConfig.FontProviderHelper, a library internal merged into the app.
package app.fontconfig;

/**
 * Declares no members, so it holds no state and has no behaviour.
 */
public final class FontRequestConfig {
}
