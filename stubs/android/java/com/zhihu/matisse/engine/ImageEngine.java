// Stand-in for Matisse (com.zhihu.matisse; not served by any registry): the type of the image
// loader a selection is given. Android's own picker draws its thumbnails itself, so no loading
// method is called here.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
