// Stand-in for ZLoading (com.zyao89.view.zloading; not served by any registry): the animation
// kinds a ZLoadingDialog may show; this stand-in draws every kind as a plain spinning circle.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    SINGLE_CIRCLE
}
