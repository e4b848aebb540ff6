// Stand-in for com.mojang.blaze3d.vertex.BufferUploader: draws nothing; closes the mesh.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    public static void drawWithShader(MeshData mesh) {
        // Only closes the mesh; the real BufferUploader also uploads and draws it.
        mesh.close();
    }
}
