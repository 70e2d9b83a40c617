// Stand-in for Matisse (com.zhihu.matisse; not served by any registry): the Picasso-based image
// loader PhotoPicker passes to the selection (see ImageEngine: nothing is loaded through it).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class PicassoEngine implements ImageEngine {
}
