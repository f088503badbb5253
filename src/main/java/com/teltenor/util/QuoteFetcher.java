/*
 * Fetches price quotes over HTTP and formats them as short display strings. fetchQuote checks
 * connectivity, then chooses a parser by URL. The choices are a stock-index quote built from a
 * saved index code, a ticker whose text is cut between fixed keys, and a comma-separated quote
 * line. A missing network, an unmatched URL, a bad response or any exception gives null. A
 * converted exchange rate is fetched once and kept in a static field for all later calls.
 */
package com.teltenor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.ByteArrayBuffer;

/**
 * 报价工具类
 */
public class QuoteFetcher {
	/**
	 * Zero until the first quote formatted outside a Chinese locale; after that it is never zero,
	 * so the rate is not fetched again.
	 */
	private static float cachedUsdRate = 0;

	/**
	 * 是否有可用网络
	 */
	public static boolean isNetworkAvailable(final Context context) {
		// Starts true, so a failure of the lookup itself reports the network as available.
		boolean isAvailable = true;

		try {
			NetworkInfo networkInfo = ((ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE))
							.getActiveNetworkInfo();
			isAvailable = (networkInfo != null) && (networkInfo.isAvailable());

		} catch (Exception e) {
		}

		return isAvailable;
	}

	/**
	 * Http Get (return bytes)
	 */
	public static byte[] httpGet(final String url, final String[][] requestHeaders, final int connectionTimeout,
			int maxBufferSize) {

		byte[] result = null;

		try {
			HttpGet httpRequest = new HttpGet(url);

			if (requestHeaders != null) {
				for (int i = 0; i < requestHeaders.length; i++)
					httpRequest.addHeader(requestHeaders[i][0],
							requestHeaders[i][1]);
			}

			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					connectionTimeout);

			HttpClient httpClient = new DefaultHttpClient(httpParameters);

			HttpResponse httpResponse = httpClient.execute(httpRequest);
			int code = httpResponse.getStatusLine().getStatusCode();

			if (code == HttpStatus.SC_OK) {
				InputStream input = httpResponse.getEntity().getContent();
				int bytesRead = 0;
				byte[] buffer = new byte[1024];
				ByteArrayBuffer baf = new ByteArrayBuffer(maxBufferSize);

				// Reading stops once at least maxBufferSize bytes are kept, so the result can pass
				// that limit by less than one 1024-byte chunk; a chunk read after the limit is
				// reached is dropped.
				while (((bytesRead = input.read(buffer)) != -1)
						&& (maxBufferSize > 0)) {
					baf.append(buffer, 0, bytesRead);
					maxBufferSize -= bytesRead;
				}

				input.close();
				result = baf.toByteArray();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * 从网络获取报价
	 */
	public static String fetchQuote(final Context context, final String url) {
		String result = null;

		if (isNetworkAvailable(context)) {
			// The exact stock-index URL is tested before the general prefix check, which it would
			// also match.
			if (url.equals("http://hq.sinajs.cn/list=s_")) {
				result = fetchStockIndexQuote(context, url);
			} else if (url.equals("https://www.okcoin.com/api/ticker.do") || url.equals("https://www.okcoin.com/api/ticker.do?symbol=ltc_cny")) {
				result = fetchOkcoinPrice(context, url);
			} else if (url.startsWith("http://hq.sinajs.cn/list=")) {
				result = fetchSinaPrice(context, url);
			}
		}

		return result;
	}

	public static String fetchSinaPrice(final Context context, final String url) {
		String result = null;

		byte[] resultBytes = httpGet(url, null, 20000, 1024);
		if (resultBytes != null) {
			try {
				String quoteData = new String(resultBytes, "UTF-8");
				if (quoteData != null) {
					String[] arr = quoteData.split(",");
					if (arr != null && arr.length > 1) {
						result = arr[1];
					}
				}
			} catch (Exception e) {
			}
		}

		return result;
	}

	public static String fetchOkcoinPrice(final Context context, final String url) {
		String result = null;

		byte[] resultBytes = httpGet(url, null, 20000, 1024);
		if (resultBytes != null) {
			try {
				String quoteData = new String(resultBytes, "UTF-8");
				if (quoteData != null) {
					String lastKey = "last\":\"";
					// The price is the text after the last key up to the start of the low key; a
					// response without the low key makes substring throw, which gives null.
					String last = quoteData.substring(quoteData.indexOf(lastKey) + lastKey.length(), quoteData.indexOf("\",\"low\""));

					if (isChinaLocale(context)) {
						// Keeps one digit after the point, truncating rather than rounding, e.g.
						// "1234.567" becomes "1234.5"; a whole price such as "1234" stays whole.
						result = "￥" + (last.contains(".") ? last.substring(0, last.indexOf(".") + 2) : last);
					} else {
						if (cachedUsdRate == 0) {
							cachedUsdRate = fetchUsdRate(context);

							// A failed fetch (0) or a rate above 10 is replaced by a fixed
							// fallback, so the cache stays set from then on.
							if (cachedUsdRate <= 0 || cachedUsdRate > 10) {
								// 汇率判断
								cachedUsdRate = 6.1192f;
							}
						}

						// Divides by the rate and truncates to one decimal, e.g. "1234.6" with a
						// rate of 5 gives about 246.92, shown as "$246.9".
						String usdPrice = Float.toString(Float.parseFloat(last) / cachedUsdRate);

						result = "$" + usdPrice.substring(0, usdPrice.indexOf(".") + 2);
					}
				}
			} catch (Exception e) {

			}
		}

		return result;
	}

	/**
	 * 获取沪深股市指数
	 */
	public static String fetchStockIndexQuote(final Context context, final String prefixUrl) {
		String result = null;

		try {
			String index = getSavedStockIndex(context);
			// A code without an sh or sz prefix is parsed as a number: 600000 / 100000 = 6 gets
			// sh, and others such as 000001 get sz; a non-numeric code throws and gives null.
			if (!(index.startsWith("sz") || index.startsWith("sh"))) {
				if (Integer.parseInt(index) / 100000 == 6) {
					index = "sh" + index;
				} else {
					index = "sz" + index;
				}
			}

			byte[] resultBytes = httpGet(prefixUrl + index, null, 20000, 1024);
			if (resultBytes != null) {
				// Decoded as GB2312; the text after the first double quote is split on commas, and
				// its first two fields give the name and the price.
				String content = new String(resultBytes, "GB2312");

				String tmp = content.substring(content.indexOf("\"") + 1);
				if (tmp != null) {
					String[] arr = tmp.split(",");
					if (arr != null && arr.length > 1) {
						result = arr[0] + " ￥" + arr[1];
					}
				}
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * 	从网络获取USD对CNY的汇率
	 */
	public static float fetchUsdRate(final Context context) {

	    float rate = 0;
	    if (isNetworkAvailable(context)) {
            String apiSiteURL = "http://finance-rates.example/api.action?type=current";
            byte[] resultBytes = httpGet(apiSiteURL, null, 20000, 1024);
            if (resultBytes != null) {
                try {
                    String content = new String(resultBytes, "UTF-8");
                    String usdKey = "\"USD\":";
                    String eurKey = ",\"EUR\"";
                    // The rate is the text between the USD key and the EUR key.
                    String res = content.substring(content.indexOf(usdKey) + usdKey.length(), content.indexOf(eurKey));
                    rate = Float.parseFloat(res);
                } catch (Exception e) {
                }
            }
        }

		return rate;
	}

	/**
	 * 选择的国家是否属于中文区
	 */
	public static boolean isChinaLocale(final Context context) {
		boolean isZH = false;

		String country = context.getResources().getConfiguration().locale.getCountry();
		// Only the CN and TW country codes count; the language is not checked.
		if (country.equals("CN") || country.equals("TW")) {
			isZH = true;
		}

		return isZH;
	}

	private static SharedPreferences getPreferences(final Context context) {
		return context.getApplicationContext().
                getSharedPreferences("china_stock", Context.MODE_PRIVATE);
	}

	public static void saveStockIndex(final Context context, final String index) {
		SharedPreferences pref = getPreferences(context);
		SharedPreferences.Editor editor = pref.edit();

		editor.putString("china_stock_index", index);
		editor.commit();
	}

	public static String getSavedStockIndex(final Context context) {
		SharedPreferences pref = getPreferences(context);

		// The default code already carries its sh prefix, so it skips numeric parsing.
		return pref.getString("china_stock_index", "sh000001");
	}
}
