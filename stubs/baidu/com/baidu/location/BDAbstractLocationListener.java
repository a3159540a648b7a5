// Stand-in for Baidu's location SDK, written for this project: the abstract form of BDLocationListener.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
}
