/*
 * Builds the feed dialog address with the app id and the post's link, title, picture and text as
 * query parameters, then opens it with an ACTION_VIEW intent.
 */
package facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares a post through Facebook's feed dialog web page, opened from the activity; no SDK is
 * needed.
 */
public class FacebookManager {

	static final String FEED_DIALOG = "https://www.facebook.com/dialog/feed";
	String appId;
	Activity activity;

	public FacebookManager(String appId, Context context, Activity activity) {
		this.appId = appId;
		this.activity = activity;
	}

	/**
	 * appendQueryParameter encodes each value, so spaces or ampersands in the message stay inside
	 * their parameter; the link also serves as the redirect target.
	 */
	public void FBPost(String message, String url, String urlTitle, String imageUrl) {
		Uri uri = Uri.parse(FEED_DIALOG).buildUpon().appendQueryParameter("app_id", appId)
				.appendQueryParameter("link", url).appendQueryParameter("name", urlTitle)
				.appendQueryParameter("picture", imageUrl).appendQueryParameter("description", message)
				.appendQueryParameter("redirect_uri", url).build();
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
