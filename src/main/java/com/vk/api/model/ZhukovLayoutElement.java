/*
 * Declares what a layout element offers: its aspect ratio, width, height and x and y position,
 * plus setLayoutData, which takes four ints.
 */
package com.vk.api.model;

public abstract interface ZhukovLayoutElement
{
  public abstract float getAspectRatio();

  public abstract int getHeight();

  public abstract int getWidth();

  public abstract int getX();

  public abstract int getY();

  public abstract void setLayoutData(int paramInt1, int paramInt2, int paramInt3, int paramInt4);
}
