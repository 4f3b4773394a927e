package ir.bellenor.utils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class JSONParser {
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		return null;
	}
}
