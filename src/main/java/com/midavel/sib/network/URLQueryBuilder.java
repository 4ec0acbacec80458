package com.midavel.sib.network;

import androidx.annotation.NonNull;

import com.midavel.sib.SibManager;
import com.midavel.sib.models.SelectedFormField;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

final class URLQueryBuilder {

    public String url;

    public URLQueryBuilder(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Builds the URL in call order: base, paths, suffixes, then query parameters, and build adds
     * the defaults last. The base URL should not already contain a query, since the first
     * parameter always starts with ?.
     */
    public static class Builder {

        public boolean hasParams;
        /**
         * Filled by addFormField and addPathSuffix, and written out only when appendPathSuffixes
         * runs.
         */
        public ArrayList<String> pathSuffixes = new ArrayList<>();
        public StringBuilder urlBuilder;
        public String locale;

        public Builder(@NonNull String url,String locale) {
            urlBuilder = new StringBuilder();
            urlBuilder.append(url);
            this.locale = locale;
        }

        /**
         * Adding path Variables to URL
         */
        public Builder appendPathSuffixes() {
            // Each suffix is joined with an underscore, so base "stats" with suffixes "a" and "b"
            // becomes "stats_a_b". Call this before adding parameters, or the suffixes land inside
            // the query.
            for (String pathSuffix : pathSuffixes) {
                urlBuilder.append("_"+pathSuffix);
            }
            // In static-data mode the path ends in .json after the last suffix.
            if(SibManager.getInstance().isStaticData()) {
                urlBuilder.append(".json");
            }
            return this;
        }
        /**
         * Adding Path to URL
         */
        public Builder appendPath(String path) {
            urlBuilder.append(path);
            return this;
        }

        /**
         * used to add parameter with integer value to url
         */
        public Builder addIntParam(String name, int value) {
            // The first parameter opens the query with ? and later ones are joined with &. Values
            // are appended as given, with no URL encoding.
            if (hasParams) {
                urlBuilder.append("&").append(name).append("=").append(value);
            } else {
                urlBuilder.append("?").append(name).append("=").append(value);
                hasParams = true;
            }

            return this;
        }

        /**
         * used to add a parameter with string value to url
         */
        public Builder addParam(String name, String value) {
            if (hasParams) {
                urlBuilder.append("&").append(name).append("=").append(value);
            } else {
                urlBuilder.append("?").append(name).append("=").append(value);
                hasParams = true;
            }

            return this;
        }

        /**
         * add dynamic field to formField path
         *
         * @param name         name of the field
         * @param fields       all the fields of the form
         * @param defaultValue string to add to url if field was not found for submission
         */
        public Builder addFormField(@NonNull String name, @NonNull List<SelectedFormField> fields, @NonNull String defaultValue) {
            int index = -1;
            SelectedFormField fieldToAdd = null;
            // Takes the first field whose name equals name, compared case-sensitively. With no
            // match the default is used, so exactly one suffix is always added.
            for (SelectedFormField field : fields) {
                fieldToAdd = field;
                if (fieldToAdd.getName().equals(name)) {
                    index = fields.indexOf(fieldToAdd);
                    break;
                }
            }
            if (index >= 0) {
                pathSuffixes.add(fields.get(index).getValue());
            } else {
                pathSuffixes.add(defaultValue);
            }
            return this;
        }

        public Builder addPathSuffix(String suffix) {
            pathSuffixes.add(suffix);
            return this;
        }
        /**
         * contruct a URLQuery object(basically the same as a string).
         */
        public URLQueryBuilder build() {

            // add other default parameters to every request here

            // add locale
            addParam("locale", locale);

            // add timezone offset
            String TIMEZONE_OFFSET =
                    String.valueOf(TimeUnit.MILLISECONDS.
                            toHours(TimeZone.getDefault().getRawOffset()));
            // The raw offset ignores daylight saving and is truncated to whole hours, so +5:30
            // gives "5" and -3:30 gives "-3".
            addParam("tz", TIMEZONE_OFFSET);
            // The metric flag follows the SibManager locale, not the locale given to this builder.
            if(!SibManager.getInstance().getLocale().equals("en")) {
                addParam("metric", "true");
            }

            // Each build call appends the defaults again, so call build only once per builder.
            return new URLQueryBuilder(urlBuilder.toString());
        }
    }

}
