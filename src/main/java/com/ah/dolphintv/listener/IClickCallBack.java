/*
 * Single-method callback invoked when its owner reports a click.
 */
package com.ah.dolphintv.listener;

public interface IClickCallBack {
    void  onMyClick();
}
