// Stand-in for the yoadx ad mediation SDK (no public artifact): the list the mediation caches loaded ads in.
package com.yoadx.yoadx.ad.list;

import java.util.ArrayList;

public class CustomAdCacheList extends ArrayList<com.yoadx.yoadx.ad.bean.dalvalia_2> {
}
