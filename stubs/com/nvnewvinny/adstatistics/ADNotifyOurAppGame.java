// Stand-in for the ad-statistics library: the callback through which its server names a promoted
// game.
package com.nvnewvinny.adstatistics;

public interface ADNotifyOurAppGame {

	void OurAppGameNotify(boolean isShowOur, String pckg, String avoid);
}
