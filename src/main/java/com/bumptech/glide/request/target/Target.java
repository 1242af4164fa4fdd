/*
 * Callbacks an image load uses to reach its destination: start and clear with a placeholder,
 * failure with an error drawable, and the ready resource with its animation. Size is supplied
 * asynchronously through a callback.
 */
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;

public interface Target<R> extends LifecycleListener {
  void onLoadStarted(Drawable placeholder);

  void onLoadFailed(Exception e, Drawable errorDrawable);

  void onResourceReady(R resource, GlideAnimation<? super R> glideAnimation);

  void onLoadCleared(Drawable placeholder);

  void getSize(SizeReadyCallback cb);

  void setRequest(Request request);

  Request getRequest();
}
