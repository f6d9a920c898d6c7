package app.util;

import java.io.BufferedReader;
import java.io.Reader;

/** The lines of a CSV file and how they are split: ImportWithReaderCoroutine reads them and parses each line. */
public final class CsvReader {
    public final BufferedReader input;
    public final char separator;
    public final char quote;
    public final int skipCount;
    public boolean headerRead;
    public boolean hasMore = true;

    public CsvReader(Reader reader, char separator, char quote, int skipCount) {
        this.input = new BufferedReader(reader);
        this.separator = separator;
        this.quote = quote;
        this.skipCount = skipCount;
    }
}
