// Stand-in for com.mojang.blaze3d.vertex.DefaultVertexFormat: the vertex layouts the GUI code names.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /**
     * These formats carry only a name, with none of the real vertex elements.
     */
    public static final VertexFormat POSITION = new VertexFormat("position");
    public static final VertexFormat POSITION_COLOR = new VertexFormat("position_color");
    public static final VertexFormat POSITION_TEX = new VertexFormat("position_tex");
    public static final VertexFormat POSITION_TEX_COLOR = new VertexFormat("position_tex_color");
}
