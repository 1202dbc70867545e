/*
 * Parses an incoming app link into a page type and an ID, and also builds share links in the same
 * shape. The constructor runs initInfo once, which sets m_iPageType from the last path segment or
 * from a "search" path. The is* methods compare against that stored value, while the query getters
 * read the URI afresh on every call. The pack methods write the same path names and query keys the
 * parser reads, so a built share link maps back to the matching page type.
 */
package com.midero.goodtv.dataobj;

import android.net.Uri;
import android.text.TextUtils;

import com.midero.goodtv.AppDefine;
import com.midero.goodtv.util.NumberUtil;

import java.util.List;
import java.util.Locale;

public class URLSchemeInfo
{
	private static final String PATH_WATCH			= "watch";
	private static final String PATH_LIVE_CHANNEL		= "tv-channel";
	private static final String PATH_PROGRAM_CHANNEL	= "stream";
	private static final String PATH_HOME			= "home";

	private static final String PATH_SEARCH			= "search";
	private static final String PATH_PROGRAM			= "program";
	private static final String PATH_SUBJECT			= "subject";
	private static final String PATH_SPEAKER			= "speaker";

	/**
	 * Page types set by initInfo. When nothing matches, 0 is left in place, so every is* method
	 * then returns false.
	 */
	private static final int PAGE_TYPE_WATCH				= 1;
	private static final int PAGE_TYPE_TV_CHANNEL			= 2;
	private static final int PAGE_TYPE_PROGRAM_CHANNEL		= 3;
	private static final int PAGE_TYPE_SEARH_PROGRAM		= 4;
	private static final int PAGE_TYPE_SEARH_SUBJECT		= 5;
	private static final int PAGE_TYPE_SEARH_SPEAKER		= 6;
	private static final int PAGE_TYPE_HOME				= 7;

	private static final String QUERY_KEY_EPISODE			= "episode";
	private static final String QUERY_KEY_LIVE_CHANNEL		= "ch";
	private static final String QUERY_KEY_PROGRAM_CHANNEL	= "channel";
	private static final String QUERY_KEY_TYPE				= "type";
	private static final String QUERY_KEY_SERIES			= "series";
	private static final String QUERY_KEY_ID				= "id";
	private static final String QUERY_KEY_T					= "t";

	public static final int QUERY_VALUE_TYPE_MYPLAYLIST		= 5;

	private Uri m_uri							= null;

	private int m_iPageType						= 0;
	private int m_iId							= 0;


	public URLSchemeInfo(Uri uri)
	{
		m_uri = uri;
		initInfo();
	}

	public URLSchemeInfo(String strURI)
	{
		m_uri = Uri.parse(strURI);
		initInfo();
	}

	private void initInfo()
	{
		String strPath = getPath();
		// A URI with no path segments keeps page type 0.
		if (TextUtils.isEmpty(strPath))
			return;

		List<String> arrPathSegments = getPathSegments();
		if (arrPathSegments == null)
			return;

		// Only the last segment is compared, ignoring case, so "/WATCH" and "/a/watch" both count
		// as watch pages.
		if (strPath.compareToIgnoreCase(PATH_WATCH) == 0)
			m_iPageType = PAGE_TYPE_WATCH;
		else if (strPath.compareToIgnoreCase(PATH_LIVE_CHANNEL) == 0)
			m_iPageType = PAGE_TYPE_TV_CHANNEL;
		else if (strPath.compareToIgnoreCase(PATH_PROGRAM_CHANNEL) == 0)
			m_iPageType = PAGE_TYPE_PROGRAM_CHANNEL;
		else if (strPath.compareToIgnoreCase(PATH_HOME) == 0)
			m_iPageType = PAGE_TYPE_HOME;

		// Checked after the single-segment match, and it overrides that match. For
		// "/search/program/12", the last segment "12" matches nothing above, so this sets
		// PAGE_TYPE_SEARH_PROGRAM and passes segment "12" to NumberUtil for the ID. Segment 1 can
		// equal only one of program, subject or speaker, so at most one of the three blocks
		// applies. Segments past the third are ignored.
		if (arrPathSegments.size() >= 3)
		{
			if (arrPathSegments.get(0).compareToIgnoreCase(PATH_SEARCH) == 0 && arrPathSegments.get(1).compareToIgnoreCase(PATH_PROGRAM) == 0)
			{
				m_iPageType = PAGE_TYPE_SEARH_PROGRAM;
				m_iId = NumberUtil.parseIntOrZero(arrPathSegments.get(2));
			}

			if (arrPathSegments.get(0).compareToIgnoreCase(PATH_SEARCH) == 0 && arrPathSegments.get(1).compareToIgnoreCase(PATH_SUBJECT) == 0)
			{
				m_iPageType = PAGE_TYPE_SEARH_SUBJECT;
				m_iId = NumberUtil.parseIntOrZero(arrPathSegments.get(2));
			}

			if (arrPathSegments.get(0).compareToIgnoreCase(PATH_SEARCH) == 0 && arrPathSegments.get(1).compareToIgnoreCase(PATH_SPEAKER) == 0)
			{
				m_iPageType = PAGE_TYPE_SEARH_SPEAKER;
				m_iId = NumberUtil.parseIntOrZero(arrPathSegments.get(2));
			}
		}
	}

	/**
	 * Reads the "episode" query value; a null URI passes an empty string to NumberUtil instead.
	 */
	/** The parsed link itself (BaseFragment reads its "t" and "id" query values). */
	public Uri getUri()
	{
		return m_uri;
	}

	public int getEpisodeID()
	{
		return NumberUtil.parseIntOrZero(m_uri == null ? "" : m_uri.getQueryParameter(QUERY_KEY_EPISODE));
	}

	/**
	 * Passes -1 as the default, unlike the ID getters that go through parseIntOrZero.
	 */
	public int getHomeSectionID()
	{
		return NumberUtil.parseIntOrDefault(m_uri == null ? "" : m_uri.getQueryParameter(QUERY_KEY_ID), -1);
	}

	/**
	 * Set only for the three search page types; it stays 0 for every other link.
	 */
	public int getId()
	{
		return m_iId;
	}

	public int getLiveChannelID()
	{
		return NumberUtil.parseIntOrZero(m_uri == null ? "" : m_uri.getQueryParameter(QUERY_KEY_LIVE_CHANNEL));
	}

	public String getPath()
	{
		return m_uri == null ? "" : m_uri.getLastPathSegment();
	}

	public List<String> getPathSegments()
	{
		return m_uri == null ? null : m_uri.getPathSegments();
	}

	/**
	 * Reads the "t" query value, with -1 given to NumberUtil as the default.
	 */
	public int getPlayTSec()
	{
		return NumberUtil.parseIntOrDefault(m_uri == null ? "" : m_uri.getQueryParameter(QUERY_KEY_T), -1);
	}

	public int getPlaylistID()
	{
		return NumberUtil.parseIntOrZero(m_uri == null ? "" : m_uri.getQueryParameter(QUERY_KEY_SERIES));
	}

	public int getPlaylistType()
	{
		return NumberUtil.parseIntOrZero(m_uri == null ? "" : m_uri.getQueryParameter(QUERY_KEY_TYPE));
	}

	public int getProgramChannelID()
	{
		return NumberUtil.parseIntOrZero(m_uri == null ? "" : m_uri.getQueryParameter(QUERY_KEY_PROGRAM_CHANNEL));
	}

	public boolean isHome()
	{
		return m_iPageType == PAGE_TYPE_HOME;
	}

	public boolean isLiveChannel()
	{
		return m_iPageType == PAGE_TYPE_TV_CHANNEL;
	}

	public boolean isProgramChannel()
	{
		return m_iPageType == PAGE_TYPE_PROGRAM_CHANNEL;
	}

	public boolean isSearchProgram()
	{
		return m_iPageType == PAGE_TYPE_SEARH_PROGRAM;
	}

	public boolean isSearchSpeaker()
	{
		return m_iPageType == PAGE_TYPE_SEARH_SPEAKER;
	}

	public boolean isSearchSubject()
	{
		return m_iPageType == PAGE_TYPE_SEARH_SUBJECT;
	}

	public boolean isVideo()
	{
		return m_iPageType == PAGE_TYPE_WATCH;
	}

	@Override
	public String toString()
	{
		if (m_uri == null)
			return "";
		else
			return "path = " + getPath() + ", full uri = " + m_uri.toString();
	}

	/**
	 * Appends strExtendURL directly after the host with no separator, so the argument needs its
	 * own leading slash.
	 */
	public static String packExtendURL(String strExtendURL)
	{
		return String.format(Locale.getDefault(), "https://%s%s", AppDefine.EXTEND_HOST, strExtendURL);
	}

	public static String packShareChannelURL(int iChannelID)
	{
		return String.format(Locale.US, "https://%s/%s?%s=%d", AppDefine.SHARE_HOST, PATH_PROGRAM_CHANNEL, QUERY_KEY_PROGRAM_CHANNEL, iChannelID);
	}

	public static String packShareEpisodeURL(int iEpisodeID)
	{
		return String.format(Locale.US, "https://%s/%s?%s=%d", AppDefine.SHARE_HOST, PATH_WATCH, QUERY_KEY_EPISODE, iEpisodeID);
	}

	public static String packShareMyPlaylistURL(int iPlaylistID, int iEpisodeID)
	{
		return String.format(Locale.US, "https://%s/%s?%s=%d&%s=%d&%s=%d", AppDefine.SHARE_HOST, PATH_WATCH, QUERY_KEY_TYPE, QUERY_VALUE_TYPE_MYPLAYLIST, QUERY_KEY_SERIES, iPlaylistID, QUERY_KEY_EPISODE, iEpisodeID);
	}

	public static String packShareTVChURL(int iTVChID)
	{
		return String.format(Locale.US, "https://%s/%s?%s=%d", AppDefine.SHARE_HOST, PATH_LIVE_CHANNEL, QUERY_KEY_LIVE_CHANNEL, iTVChID);
	}

}
