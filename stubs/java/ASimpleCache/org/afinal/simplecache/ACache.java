package ASimpleCache.org.afinal.simplecache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stand-in for the ASimpleCache library (no registry serves it): a key-value cache kept as one file a key under
 * the app's cache folder, so that its values outlive an activity. Only the members the app calls.
 */
public class ACache {
	private final File dir;

	private ACache(File dir) {
		this.dir = dir;
	}

	public static ACache get(Context ctx) {
		File dir = new File(ctx.getCacheDir(), "ACache");
		dir.mkdirs();
		return new ACache(dir);
	}

	public void put(String key, String value) {
		put(key, (Serializable) value);
	}

	public void put(String key, JSONArray value) {
		put(key, value.toString());
	}

	public void put(String key, Serializable value) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)));
			out.writeObject(value);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Object getAsObject(String key) {
		File file = new File(dir, key);
		if (!file.exists()) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getAsString(String key) {
		Object value = getAsObject(key);
		return value instanceof String ? (String) value : null;
	}

	public JSONArray getAsJSONArray(String key) {
		String value = getAsString(key);
		if (value == null) {
			return null;
		}
		try {
			return new JSONArray(value);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
