/*
 * Applies one frame of a zoom animation to the editor state: the scale changes step by step about
 * the canvas center, the offset moves by its change since the last frame, and the view matrix is
 * refreshed.
 */
package com.vk.libraries.imageeditor.transform;

import android.animation.ValueAnimator;

class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final float startScale;
    final float targetX;
    final float targetY;
    final ZoomAnimation animation;
    final ImageTransformer transformer;

    AnimationUpdateListener(ZoomAnimation animation, ImageTransformer transformer, float startScale, float targetX, float targetY) {
        this.animation = animation;
        this.transformer = transformer;
        this.startScale = startScale;
        this.targetX = targetX;
        this.targetY = targetY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Nothing is applied while there is no editor state.
        if (this.animation.owner.editor.getEditorState() != null) {
            float v = (Float) animation.getAnimatedValue();
            // Total factor due by now runs linearly from 1 at v 0 to startScale at v 1; dividing
            // by the factor already applied gives this frame's step, e.g. startScale 2, v 0.5,
            // currentScale 1.2 gives 1.5 / 1.2 = 1.25.
            float scaleFactor = (startScale - 1f) * v + 1f;
            scaleFactor = scaleFactor / this.animation.currentScale;
            this.animation.currentScale *= scaleFactor;
            this.animation.owner.editor.getEditorState().scale(scaleFactor, ImageTransformer.canvasWidth / 2, ImageTransformer.canvasHeight / 2);
            final float currentX = targetX * v;
            final float currentY = targetY * v;
            final float dx = currentX - this.animation.lastX;
            final float dy = currentY - this.animation.lastY;
            final float scale = this.animation.owner.editor.getEditorState().getScale();
            // Offsets are rescaled by current over final scale, so they apply unchanged once the
            // scale reaches its target.
            final float tx = dx * scale / this.animation.targetScale;
            final float ty = dy * scale / this.animation.targetScale;
            this.animation.owner.editor.getEditorState().translate(tx, ty);
            this.animation.lastX = currentX;
            this.animation.lastY = currentY;
            this.animation.owner.updateImageMatrix();
        }
    }
}
