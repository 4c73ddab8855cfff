/*
 * Forwards each ad state event to the resized video activity it was built with. onShow and onClick
 * pass an empty string as the channel. The show-for, click and error events go through static
 * helpers that take the activity.
 */
package com.dorrarex.SDK;

final class VideoActivityCallbacks
  implements AdStateListener
{
  VideoActivityCallbacks(ResizedVideoADActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onShow() {
    this.activity.handleShow("");
  }

  @Override
  public final void onShowFor(String channel) {
    ResizedVideoADActivity.handleShowFor(this.activity, channel);
  }

  @Override
  public final void onClose() {
    this.activity.handleClose();
  }

  @Override
  public final void onCloseFor(String channel) {
    this.activity.handleCloseFor(channel);
  }

  @Override
  public final void onClick() {
    ResizedVideoADActivity.handleClick(this.activity, "");
  }

  @Override
  public final void onFinish() {
    this.activity.handleFinish();
  }

  @Override
  public final void onError() {
    ResizedVideoADActivity.handleError(this.activity);
  }

  final ResizedVideoADActivity activity;
}
