/*
 * A FilenameFilter whose test is chosen by an integer fixed at construction: id 0 sends each file
 * to one persistence check and every other id to a second.
 */
package app.crashlytics;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {
    public final int filterId;

    public ReportFileFilter(int i) {
        this.filterId = i;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        switch (this.filterId) {
            case 0:
                return CrashlyticsReportPersistence.a(file, str);
            // Any id other than 0, negatives included, takes this branch.
            default:
                return CrashlyticsReportPersistence.b(file, str);
        }
    }
}
