/*
 * Reads key=value message files, chosen by file-name prefix and extension from one directory, into
 * a static map of key to lower-cased locale to text, then answers lookups by trying locales from
 * most specific down to the default language and filling in arguments with MessageFormat. A load
 * builds a new map and publishes it through a volatile field, so getMessage reads without locking.
 * getMessage returns null before any load has finished, or when the key has no entry for any
 * locale in the fallback list. Fallback lists are built once per locale string and cached in a
 * concurrent map.
 */
package com.jalralor.service.api.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;

public class MessageResource {

	private final static Logger logger = Logger.getLogger(MessageResource.class);
	/**
	 * Maps message key to (lower-cased locale string to text); the whole map is replaced on each
	 * load and is not changed after it is assigned.
	 */
	private static volatile HashMap<String, HashMap<String, String>> _i18nMessages;
	/**
	 * Keyed by locale.toString(), or the empty string for a null locale; two threads missing the
	 * cache at once just build equal lists.
	 */
	private static Map<String, List <String>> _localeOrderMap= new ConcurrentHashMap<String, List <String>>();
	
	private static ReentrantLock _lock = new ReentrantLock();
	
	private static final String DEFAULT_MR_FILE_PREFIX = "Message_All";
	private static final String DEFAULT_MR_FILE_EXTENSION = ".txt";
	private static final String DEFAULT_MR_DIRECTORY_PATH = "i18n";
	
	/**
	 * System property names read only by the one-argument loadMessages.
	 */
	private static final String MR_FILE_PREFIX = "messageResourceFilePrefix";
	private static final String MR_FILE_EXTENSION = "messageResourceFileExt";
	
	private static final String EMPTY="";
	private static final String DEFAULT_LANGUAGE_CODE = "en";

	private static final String LINE_COMMENT_STARTS_WITH = "#";
	private static final String KEY_VALUE_SEPARATOR = "=";

	private static final String LOCALE_DELIM = "_";
	
	/**
	 * Set by the first load that completes and never cleared, even when that load found no files.
	 */
	private static boolean _messageResourcesLoaded = false;

	private MessageResource(){
	}

	public static synchronized boolean areMessageResourcesLoaded(){
		return _messageResourcesLoaded;
	}
	
	/**
	 * The system properties override the default prefix and extension; a missing or blank property
	 * falls back to the default, and a set one is trimmed.
	 */
	public static synchronized void loadMessages(String messageResourceDirectoryPath){
		String filePrefix = System.getProperty(MR_FILE_PREFIX);
		if(isSet(filePrefix)){
			filePrefix = safeTrim(filePrefix);
		}else{
			filePrefix = DEFAULT_MR_FILE_PREFIX;
		}

		String fileExtn = System.getProperty(MR_FILE_EXTENSION);
		if(isSet(fileExtn)){
			fileExtn = safeTrim(fileExtn);
		}else{
			fileExtn = DEFAULT_MR_FILE_EXTENSION;
		}
		loadMessages(messageResourceDirectoryPath, filePrefix, fileExtn);		
	}

	/**
	 * Not synchronized itself, but it delegates to the synchronized three-argument method.
	 */
	public static void loadMessages(String directoryPath, String fileNamePrefix){
		loadMessages(directoryPath, fileNamePrefix, DEFAULT_MR_FILE_EXTENSION);
	}
	
	public static synchronized void loadMessages(String directoryPath, String fileNamePrefix, String fileExtension) {
	
		try{
			// If the thread is interrupted while waiting, the catch below restores the interrupt
			// flag, and both the old map and the loaded flag stay as they were.
			_lock.lockInterruptibly();
		
			// A reload fills a new map, so keys absent from the new files disappear. Readers keep
			// the old map until the new one is complete.
			HashMap<String, HashMap<String, String>> i18nMessages = new HashMap<String, HashMap<String, String>>();
			
			if(!isSet(directoryPath)){
				directoryPath = DEFAULT_MR_DIRECTORY_PATH;
			}
			
			if(!isSet(fileNamePrefix)){
				fileNamePrefix = DEFAULT_MR_FILE_PREFIX;
			}
        
			if(!isSet(fileExtension)){
				fileExtension = DEFAULT_MR_FILE_EXTENSION;
			}

			// Null when the directory does not exist; the load still publishes an empty map and
			// sets the loaded flag.
			File[] i18nFiles = readAllFiles(directoryPath, fileNamePrefix, fileExtension);
			if(i18nFiles != null && i18nFiles.length > 0){
				logger.info(" Size of Message Resource files ="+i18nFiles.length);
				for(File file: i18nFiles){
					
					String fileName = file.getName();
					// Prefix and extension are removed with replaceAll, so they act as regular
					// expressions. "Message_All_en_US.txt" leaves "_en_US", and substring(1) drops
					// the first character to give "en_US", stored as "en_us". A file named exactly
					// prefix plus extension leaves nothing and is skipped. The extension is matched
					// ignoring case, as the filter matches it.
					String locale = fileName.replaceAll(fileNamePrefix, EMPTY).replaceAll("(?i)" + fileExtension, EMPTY);
					locale = isSet(locale)?locale.substring(1):null;
					logger.info("File Name == "+fileName+"  Key == "+locale);
					if(isSet(locale)){
						Scanner fileScanner = null;
						try{
							fileScanner = new Scanner(file);
							while (fileScanner.hasNextLine()) {
								String line = fileScanner.nextLine();
								// Lines are trimmed before use, so an indented '#' still marks a
								// comment; blank lines and lines with no '=' are ignored.
								line=safeTrim( line);
								if (!line.startsWith(LINE_COMMENT_STARTS_WITH)) {
									// Splits at the first '=', so values may contain '=';
									// "greeting = Hi = there" gives key "greeting" and value "Hi =
									// there", and "a=" gives an empty value.
									int separatorIndex = line.indexOf(KEY_VALUE_SEPARATOR);
									if (separatorIndex >= 0) {
										String properyKey = line.substring(0, separatorIndex);
                                        properyKey=safeTrim(properyKey);
										String propertyValue = EMPTY;
										if (line.length() > separatorIndex+1) {
											propertyValue = safeTrim(line.substring(separatorIndex+1));
										}

										HashMap<String, String> localesAndI18nValues = i18nMessages.get(properyKey);
										if(localesAndI18nValues == null){
											localesAndI18nValues = new HashMap<String, String>();
											i18nMessages.put(properyKey, localesAndI18nValues);
										}
										
										// A key repeated for the same locale keeps the value read
										// last.
										localesAndI18nValues.put(locale.toLowerCase(),  propertyValue);
									} 
								}
							}
						} catch (FileNotFoundException e) {
							// An unreadable file is reported here and the remaining files are
							// still loaded.
							e.printStackTrace();
						} finally{
							if (fileScanner != null) {
								fileScanner.close();
							}
						}
	
					}
				}
			}
			// Published only after every file is read, so readers never see a half-filled map.
			_i18nMessages = i18nMessages;
			_messageResourcesLoaded = true;
		}catch(InterruptedException ie){
			ie.printStackTrace();
			Thread.currentThread().interrupt();
		}
		finally{
			// When lockInterruptibly threw, the lock was never taken, and unlocking it would throw
			// IllegalMonitorStateException.
			if(_lock.isHeldByCurrentThread()){
				_lock.unlock();
			}
		}
	}

	/**
	 * Uses plain English; with the fallback list this finds only entries from an "en" file.
	 */
	public static String getMessage(final String pKey){
		return getMessage(new Locale(DEFAULT_LANGUAGE_CODE),  pKey);
	}

	public static String getMessage(final String pLanguageCode, final String pKey){
		return getMessage(new Locale(pLanguageCode), pKey);
	}

	public static String getMessage(final String pLanguageCode, final String pCountryCode, final String pKey){
		return getMessage(new Locale(pLanguageCode, pCountryCode), pKey);
	}

	public static String getMessage(final Locale pLocale, final String pKey){
		return getMessage(pLocale, pKey, new Object[0]);
	}

	public static String getMessage(final Locale pLocale, final String pKey, final Object pArg){
		return getMessage(pLocale, pKey, new Object[]{pArg});
	}

	public static String getMessage(final Locale pLocale, final String pKey, final Object pArg1, Object pArg2){
		return getMessage(pLocale, pKey, new Object[]{pArg1, pArg2});
	}

	public static String getMessage(final Locale pLocale, final String pKey, final Object pArg1, Object pArg2, final Object pArg3){
		return getMessage(pLocale, pKey, new Object[]{pArg1, pArg2, pArg3});
	}

	public static String getMessage(final Locale pLocale, final String pKey, final Object pArg1, Object pArg2, final Object pArg3, final Object pArg4){
		return getMessage(pLocale, pKey, new Object[]{pArg1, pArg2, pArg3, pArg4});
	}

	public static String getMessage(final Locale pLocale, final String pKey, final Object pArg1,final Object pArg2,
			final Object pArg3, final Object pArg4, final Object pArg5){
		return getMessage(pLocale, pKey, new Object[]{pArg1, pArg2, pArg3, pArg4, pArg5});
	}

	/**
	 * Takes the value of the first locale in the fallback list that has an entry. Formatting runs
	 * only when the text is non-blank and arguments were given, so without arguments the stored
	 * text comes back exactly as written, braces and quotes included. Single quotes are doubled so
	 * MessageFormat prints them instead of opening a quoted section: "It's {0}" becomes "It''s
	 * {0}" and formats to "It's X". The array is cloned before nulls become "", so a caller's
	 * array is left unchanged.
	 */
	public static String getMessage(Locale locale, String key, Object... args){
	    // get string template
		String message = null;
		if(_i18nMessages!=null){
			HashMap<String, String> localesAndI18nValues = _i18nMessages.get(key);
			if(localesAndI18nValues !=null){
				List<String> localesOrderList = getLocaleOrderList(locale);
				for(String localeStr: localesOrderList){
					if(localesAndI18nValues.containsKey(localeStr)){
						message = localesAndI18nValues.get(localeStr);
						break;
					}
				}
		
				// apply customizing params
				if(isSet(message) &&  args != null && args.length > 0){			
					// make backend message quotation-proof
					message = message.replaceAll("\'", "\'\'");

					// set empty string instead of null value
					args = args.clone();
					for (int i = 0; i < args.length; i++) {
						if (args[i] == null) {
							args[i] = EMPTY;
						}
					}

					// create string by message pattern
					try{
						MessageFormat format = new MessageFormat(message, locale);
						message = format.format(args);
					}catch(IllegalArgumentException iae){
						// A rejected pattern is only logged; the text is returned with its quotes
						// already doubled.
						logger.info("illegal message pattern: "+message);
					}
				}
			}
		}
		return message;
	}
	
	private static List <String> getLocaleOrderList(Locale locale){
		String key = locale!=null?locale.toString():EMPTY;
		List <String> localeList = _localeOrderMap.get(key);
		if(localeList == null){
			localeList = createLocaleOrder(locale);
			_localeOrderMap.put(key, localeList);
		}
		
		return localeList;
	}
	
	/**
	 * Builds candidates from longest to shortest, skipping empty parts and lower-casing each. For
	 * Locale("fr","CA") the parts are fr, CA and "", giving fr_ca, fr_ca (the empty dialect
	 * repeats the entry, costing only one extra lookup), fr, then en appended as the last
	 * fallback.
	 */
	private static List <String> createLocaleOrder(Locale locale){
		List <String> localesOrder = new ArrayList <String> ();
		String keyParts[] = getLocaleParts(locale);
		for(int index = keyParts.length-1; index >= 0; index-- ){
			StringBuilder localeKeyBuider = new StringBuilder(50);
			for(int subInd = 0; subInd <=index; subInd++){
				if(isSet(keyParts[subInd])){
					if(localeKeyBuider.length() > 0){
						localeKeyBuider.append(LOCALE_DELIM);
					}
					localeKeyBuider.append(keyParts[subInd]);
				}
			}
			if(isSet(localeKeyBuider.toString())){
				localesOrder.add(safeTrim(localeKeyBuider.toString()).toLowerCase());
			}
		}

		// fall back to the default language if nothing more specific is found
		if(!localesOrder.contains(DEFAULT_LANGUAGE_CODE)){
			localesOrder.add(DEFAULT_LANGUAGE_CODE);
		}

		return localesOrder;
	}

	/**
	 * Splits locale.toString() on '_': the first three tokens are language, country and dialect,
	 * and later tokens are joined onto the dialect with '_'. A null locale is treated as English,
	 * and Locale("de") gives {"de", "", ""}.
	 */
	private static String[] getLocaleParts(Locale locale){
		if(locale==null){
			locale = Locale.ENGLISH;
		}

		String language = locale.toString();
		String country = EMPTY;
		String dialect = EMPTY;

		StringTokenizer tokens =
				new StringTokenizer(locale.toString(), LOCALE_DELIM);
		int index = 0;
		while( tokens.hasMoreElements() ){
			String token = tokens.nextToken();
			switch(index){
				case 0:
					language = token;
					break;
				case 1:
					country = token;
					break;
				case 2:
					dialect = token;
					break;
				default:
					dialect = dialect + ( isSet(dialect) ?LOCALE_DELIM:EMPTY ) + token;
					break;
			}
			index++;
		}
		return new String[]{language, country, dialect};
	}

	/**
	 * True only for a non-null string that is not all whitespace.
	 */
	private static boolean isSet(String strToVerify){
		boolean set = false;
		if(strToVerify != null	&& !EMPTY.equals(strToVerify.trim())){
			set = true;
		}
		return set;
	}

	/**
	 * Trims without failing on null, which it returns unchanged.
	 */
	private static String safeTrim(String s){
		String returnValue = null;
		if(s != null){
			returnValue = s.trim();
		}
		return returnValue;
	}

    /**
     * Accepts names that start with the prefix, compared case-sensitively, and whose extension
     * from the last dot equals the given one ignoring case. The extension must include its dot, so
     * with ".txt" the name "Message_All_fr.TXT" passes; returns null when the directory does not
     * exist.
     */
    private static File[] readAllFiles(String directoryPath, final String fileNamePrefix, final String fileExtension){
        File[] i18nfiles = null;
        File folder = new File(directoryPath);
    	if (folder.exists()) {
    		class OnlyFileMatchExt implements FilenameFilter {
    			public boolean accept(File dir, String fileName) {
    			    boolean acceptFile = true;
    			    String fileExt = getFileExt(fileName);
    			    acceptFile = fileExtension.equalsIgnoreCase(fileExt) && fileName.startsWith(fileNamePrefix);
    				return acceptFile;
    			}
    		}
    		
    		FilenameFilter filter = new OnlyFileMatchExt();
    		i18nfiles = folder.listFiles(filter);
    	}
     return i18nfiles;
	}
   
    /**
     * Returns the text from the last dot on, dot included, such as ".txt", or "" when the name has
     * no dot.
     */
    private static String getFileExt(String fileName){
    	logger.debug(" File Name == "+fileName);
        String fileExt = EMPTY;
        if(isSet(fileName)){
            int index = fileName.lastIndexOf(".");
            if(index >= 0){
            	fileExt = fileName.substring(index);
            }
        }
        logger.debug(" File Extension == "+fileExt);
        return fileExt;
    }

}
