package download;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.db.DownloadFiles;
import com.minovio.health.db.DownloadFilesDao;
import com.minovio.health.db.PlayListItem;
import com.minovio.health.db.PlayListItemDao;
import com.minovio.health.db.PlayLists;
import com.minovio.health.db.PlayListsDao;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * What the app's database holds about audio files, looked up by web address: the files already
 * downloaded (DownloadFiles), the items of the play list (PlayListItem) and the default play list
 * itself, which is made on first use.
 */
public class DownloadCache {

	private static final String DEFAULT_LIST_NAME = "默认列表";

	private static DownloadFilesDao files() {
		return MinoVioApplication.getInstance().getDaoSession().getDownloadFilesDao();
	}

	private static PlayListItemDao items() {
		return MinoVioApplication.getInstance().getDaoSession().getPlayListItemDao();
	}

	// ---- downloaded files ----

	public static boolean isDownloaded(String webAddr) {
		return webAddr != null && files().load(webAddr) != null;
	}

	public static boolean hasFile(String webAddr) {
		return isDownloaded(webAddr);
	}

	public static DownloadFiles getDownloadFile(String webAddr) {
		return files().load(webAddr);
	}

	public static DownloadFiles getCachedFile(String webAddr) {
		return getDownloadFile(webAddr);
	}

	public static List<DownloadFiles> getDownloadedFiles() {
		return files().loadAll();
	}

	public static LinkedHashSet<String> getDownloadedWebAddrs() {
		LinkedHashSet<String> webAddrs = new LinkedHashSet<>();
		for (DownloadFiles file : files().loadAll()) {
			webAddrs.add(file.getWebAddr());
		}
		return webAddrs;
	}

	// ---- play list items ----

	public static boolean isCached(String webAddr) {
		return webAddr != null && items().load(webAddr) != null;
	}

	public static boolean hasPlayListItem(String webAddr) {
		return isCached(webAddr);
	}

	public static boolean isDone(String webAddr) {
		return isCached(webAddr);
	}

	public static PlayListItem getPlayListItem(String webAddr) {
		return items().load(webAddr);
	}

	public static PlayListItem getCachedItem(String webAddr) {
		return getPlayListItem(webAddr);
	}

	public static List<String> getDoneWebaddrs() {
		List<String> webAddrs = new ArrayList<>();
		for (PlayListItem item : items().loadAll()) {
			webAddrs.add(item.getWebAddr());
		}
		return webAddrs;
	}

	// ---- the default play list ----

	public static synchronized PlayLists getDefaultList() {
		PlayListsDao lists = MinoVioApplication.getInstance().getDaoSession().getPlayListsDao();
		List<PlayLists> found = lists.queryBuilder().where(PlayListsDao.Properties.IsDefalut.eq(true)).list();
		if (!found.isEmpty()) {
			return found.get(0);
		}
		PlayLists list = new PlayLists(DEFAULT_LIST_NAME);
		list.setListID(1L);
		list.setIsDefalut(true);
		list.setListID(1L); // play list items are filed under the list's id
		lists.insert(list);
		return list;
	}

	public static PlayLists getPlayLists() {
		return getDefaultList();
	}

	public static PlayLists getInstance() {
		return getDefaultList();
	}
}
