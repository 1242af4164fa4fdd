package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;

/**
 * Leaves onResourceReady and getSize abstract; every lifecycle and load callback here defaults to
 * a no-op, so subclasses override only what they use.
 */
public abstract class BaseTarget<Z> implements Target<Z> {
  private Request request;

  @Override
  public void setRequest(Request request) {
    // Holds whatever request is set, including null, and returns it unchanged from getRequest.
    this.request = request;
  }

  @Override
  public Request getRequest() {
    return request;
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    // Default empty impl.
  }

  @Override
  public void onLoadFailed(Exception e, Drawable errorDrawable) {
    // Default empty impl.
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
    // Default empty impl.
  }

  @Override
  public void onStart() {
    // Default empty impl.
  }

  @Override
  public void onStop() {
    // Default empty impl.
  }

  @Override
  public void onDestroy() {
    // Default empty impl.
  }
}
