// Minecraft stand-in: the renderer, keeping each fill and text drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public final List<int[]> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    private final int width;
    private final int height;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        fills.add(new int[]{x1, y1, x2, y2, color});
    }

    /**
     * Nothing is drawn: the font and colour are dropped, and only the string and its position are
     * recorded.
     */
    public void text(Font font, Component text, int x, int y, int color) {
        texts.add(new Text(text.getString(), x, y));
    }

    public record Text(String text, int x, int y) {
    }
}
