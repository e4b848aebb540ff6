// Stand-in for Minecraft's MultiBufferSource: hands out a vertex consumer per render type; nothing is drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    /** The batching buffer source of the frame; ending a batch draws nothing here. */
    class BufferSource implements MultiBufferSource {
        private final VertexConsumer consumer;

        public BufferSource(VertexConsumer consumer) {
            this.consumer = consumer;
        }

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            // Every render type gets this one consumer here, unlike Minecraft's.
            return consumer;
        }

        public void endBatch() {
        }

        public void endBatch(RenderType renderType) {
        }
    }
}
