// Stand-in for com.mojang.blaze3d.vertex.MeshData: a built mesh (its mode, format and vertex count).
package com.mojang.blaze3d.vertex;

public class MeshData implements AutoCloseable {
    private final VertexFormat.Mode mode;
    private final VertexFormat format;
    private final int vertexCount;

    public MeshData(VertexFormat.Mode mode, VertexFormat format, int vertexCount) {
        this.mode = mode;
        this.format = format;
        this.vertexCount = vertexCount;
    }

    public int vertexCount() {
        return vertexCount;
    }

    @Override
    public void close() {
    }
}
