/*
 * Enumerates ad event types with their numeric codes and maps codes back to constants.
 */
package com.dorrarex.SDK;

public enum AdEventType
{
  AD_EVENT_TYPE_DEFAULT(999),

  AD_EVENT_TYPE_Play(0), 

  AD_EVENT_TYPE_Mute(1), 

  AD_EVENT_TYPE_UnMute(2), 

  AD_EVENT_TYPE_Skip(3), 

  AD_EVENT_TYPE_Finished(4), 

  AD_EVENT_TYPE_Share(5), 

  AD_EVENT_TYPE_Action(6), 

  AD_EVENT_TYPE_Close(7), 

  /**
   * Codes jump from 7 to 10, so 8 and 9 have no constant.
   */
  AD_EVENT_TYPE_CallShow(10), 

  AD_EVENT_TYPE_CallPlay(11), 

  AD_EVENT_TYPE_CallHasPreloadSuccess(12), 

  AD_EVENT_TYPE_CallHasPreloadFail(13);

  private final int code;

  private AdEventType(int aCode) { this.code = aCode; }

  /**
   * Only codes 0 to 7 map back. Codes 10 to 13, 999 and any other code return
   * AD_EVENT_TYPE_DEFAULT, so fromCode(11) gives DEFAULT rather than AD_EVENT_TYPE_CallPlay.
   */
  public static AdEventType fromCode(int aCode)
  {
    switch (aCode) { case 0:
      return AD_EVENT_TYPE_Play;
    case 1:
      return AD_EVENT_TYPE_Mute;
    case 2:
      return AD_EVENT_TYPE_UnMute;
    case 3:
      return AD_EVENT_TYPE_Skip;
    case 4:
      return AD_EVENT_TYPE_Finished;
    case 5:
      return AD_EVENT_TYPE_Share;
    case 6:
      return AD_EVENT_TYPE_Action;
    case 7:
      return AD_EVENT_TYPE_Close;
    default:
      return AD_EVENT_TYPE_DEFAULT; }
  }

  public final int getCode()
  {
    return this.code;
  }
}
