/*
 * Builds one services container when the class loads, fills each slot with a fresh instance, and
 * publishes it as sharedInstance.
 */
package app.dratabex;

import androidx.appcompat.widget.O1_2;

import app.core.ComponentAdapter;
import app.dispatch.ColumnNameMapper;
import app.services.DefaultService;
import app.sql.SqlClauseWriter;

public abstract class DefaultServices {

    public static final O1_2 sharedInstance;

    // Create the default set of services
    static {
        final O1_2 services = new O1_2();
        services.b = new RequestExecutor();
        services.a = new ColumnNameMapper(12);
        services.c = new DefaultService(1);
        services.d = new ColumnNameMapper(13);
        services.e = new SqlClauseWriter(8);
        // Logger2 reads slot f and logs nothing while it is null, so setting it here turns logging
        // on.
        services.f = new ColumnNameMapper(11);
        services.g = new ComponentAdapter(15);

        sharedInstance = services;
    }
}
