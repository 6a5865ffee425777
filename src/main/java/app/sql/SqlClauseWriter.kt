/*
 * Builds SQL text and a set of unrelated platform helpers. SqlClauseWriter is one class whose
 * behaviour is picked by the integer variant fixed at construction. Each interface method switches
 * on it to write a clause (SELECT, UPDATE, MERGE, upsert forms, WHERE, ORDER BY, LIMIT) or a
 * per-column fragment through the context's JsonWriter. Statement branches often create further
 * SqlClauseWriter instances with other variants and pass them to JsonWriter.items, so one
 * statement is built from several variants working together. The companion object holds static
 * helpers for typefaces, ad display options, HTTP calls and background job scheduling, which share
 * no state with the SQL code.
 */
package app.sql

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import app.binding.Column
import app.binding.PropertyDescriptor
import app.binding.TableMetadata
import app.collections.CollectionUtilsKt
import app.collections.MapUtils
import app.expression.Expression
import app.expression.Operator
import app.expression.OrderByTerm
import app.font.FontFamily
import app.font.FontStyle
import app.font.FontWeight
import app.http.Request
import app.job.JobException
import app.job.JobInfo2
import app.json.JsonUtils
import app.media.ads.MultiHandler
import app.net.Connections
import app.query.ArgumentRenderer
import app.query.DialectHandler
import app.query.JsonWriter
import app.query.SqlKeyword
import app.query.SqlTypeHandler
import kotlin.reflect.KClass
import app.request.HttpResponse
import app.request.RequestBody
import app.request.RequestException
import app.request.ResponseParser
import app.scheduling.EnqueueOperation
import app.scheduling.WorkManager
import app.statement.SelectQuery
import app.streams.AppUtils
import app.util.MathUtils
import app.rules.ParamBinder
import app.rules.RulesLoader
import app.rules.WorkSpec
import app.workers.ColumnRenderer
import app.workers.WorkRequestBuilder
import androidx.work.r_2
import androidx.work.s_2
import com.brightcove.iabparser.ssai.ClientOptions
import com.brightcove.player.util.functional.Function
import com.urbanairship.UAirship
import com.urbanairship.job.AirshipWorker
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * variant never changes after construction. Any value a method does not list falls to that
 * method's else branch, so variant 8 writes INSERT OR REPLACE in appendClause and an alias of the
 * form next.column in appendOperand.
 */
open class SqlClauseWriter(val variant: Int) : ClauseHandler, ArgumentRenderer, SqlTypeHandler, DialectHandler, Function<ClientOptions, com.brightcove.ssai.ui.c_2> {
    /**
     * Delegates to the static converter, which copies the three remaining-ad display flags from
     * the options into a new state object.
     */
    override fun apply(clientOptions: ClientOptions): com.brightcove.ssai.ui.c_2 {
        return toAdRemainingOptions(clientOptions)
    }

    /**
     * expr is cast to whatever the chosen variant expects, either a SelectQuery or a map from
     * column expressions to values. A mismatched variant and argument fails with
     * ClassCastException before anything is written.
     */
    override fun appendClause(ctx: SqlContext, expr: Any) {
        when (variant) {
            // Both variants share appendOrderOrLimit, which branches on variant again: 0 writes
            // LIMIT and 1 writes ORDER BY.
            0 -> appendOrderOrLimit(ctx, expr as SelectQuery)
            1 -> appendOrderOrLimit(ctx, expr as SelectQuery)
            2 -> {
                val q = expr as SelectQuery
                val w = ctx.writer as JsonWriter
                w.keyword(SqlKeyword.SELECT)
                val sel = q.selection
                // A null or empty selection writes "*", so the statement still has a projection.
                if (sel == null || sel.isEmpty()) {
                    w.text("*", false)
                } else {
                    var i = 0
                    for (e in sel) {
                        if (i > 0) w.space()
                        ctx.appendExpression(e)
                        i++
                    }
                }
                w.keyword(SqlKeyword.FROM)
                ctx.appendSource()
            }
            // Nothing is written for this variant.
            3 -> expr as SelectQuery
            // Writes UPDATE source SET followed by column, equals operator and operand for each
            // map entry. The comma goes before every entry after the first, so two entries give
            // two assignments with one comma between them.
            4 -> {
                val asm = expr as Map<Expression, Any>
                val w = ctx.writer as JsonWriter
                w.keyword(SqlKeyword.UPDATE)
                ctx.appendSource()
                w.keyword(SqlKeyword.SET)
                var count = 0
                for ((key, value) in asm) {
                    if (count > 0) w.text(",", false)
                    ctx.appendColumn(key)
                    ctx.appendOperator(Operator.EQUAL)
                    ctx.appendOperand(key, value)
                    count++
                }
            }
            6 -> appendMergeStatement(ctx, expr as Map<Expression, Any>)
            7 -> {
                val q = expr as SelectQuery
                val w = ctx.writer as JsonWriter
                val conds = q.whereConditions
                // WHERE is written only when at least one condition exists, so an empty or null
                // list leaves no bare keyword behind.
                if (conds != null && conds.size > 0) {
                    w.keyword(SqlKeyword.WHERE)
                    for (c in q.whereConditions) {
                        ctx.appendCondition(c)
                    }
                }
            }
            // Merge form with a KEY list and a FROM DUAL select. The table comes from the first
            // map key, so an empty map throws NoSuchElementException and a key that is not a
            // PropertyDescriptor throws ClassCastException.
            9 -> {
                val asm = expr as Map<Expression, Any>
                val w = ctx.writer as JsonWriter
                val srcTable = (asm.keys.iterator().next() as PropertyDescriptor).table as TableMetadata
                // With no declared key attributes, every attribute of the table is used as the
                // match key.
                val keyCols = srcTable.keyAttributes.ifEmpty { srcTable.attributes }
                w.keyword(SqlKeyword.MERGE)
                w.keyword(SqlKeyword.INTO)
                w.tableNames(asm.keys)
                w.openParen()
                w.columnList(asm.keys)
                w.closeParen()
                w.newline()
                w.keyword(SqlKeyword.KEY)
                w.openParen()
                w.items(keyCols, ColumnRenderer(23))
                w.closeParen()
                w.newline()
                w.keyword(SqlKeyword.SELECT)
                w.items(asm.keys, MultiHandler(7, ctx, asm))
                w.newline()
                w.keyword(SqlKeyword.FROM)
                w.text("DUAL", false)
            }
            // INSERT ... VALUES followed by ON DUPLICATE KEY UPDATE. Each column is rendered by a
            // variant 10 writer as column=values(column), one per line.
            11 -> {
                val asm = expr as Map<Expression, Any>
                val w = ctx.writer as JsonWriter
                w.keyword(SqlKeyword.INSERT, SqlKeyword.INTO)
                w.tableNames(asm.keys)
                w.openParen()
                w.columnList(asm.keys)
                w.closeParen()
                w.newline()
                w.keyword(SqlKeyword.VALUES)
                w.openParen()
                w.items(asm.keys, RulesLoader(6, ctx, asm))
                w.closeParen()
                w.newline()
                w.keyword(SqlKeyword.ON, SqlKeyword.DUPLICATE, SqlKeyword.KEY, SqlKeyword.UPDATE)
                w.items(asm.keys, SqlClauseWriter(10))
            }
            // INSERT ... VALUES with ON CONFLICT over the table's key attributes, then DO UPDATE
            // SET. Each column is rendered by a variant 14 writer as column= EXCLUDED.name.
            15 -> {
                val asm = expr as Map<Expression, Any>
                val w = ctx.writer as JsonWriter
                val srcTable = (asm.keys.iterator().next() as PropertyDescriptor).table
                w.keyword(SqlKeyword.INSERT, SqlKeyword.INTO)
                w.tableNames(asm.keys)
                w.openParen()
                w.columnList(asm.keys)
                w.closeParen()
                w.newline()
                w.keyword(SqlKeyword.VALUES)
                w.openParen()
                w.items(asm.keys, ParamBinder(7, ctx, asm))
                w.closeParen()
                w.newline()
                w.keyword(SqlKeyword.ON, SqlKeyword.CONFLICT)
                w.openParen()
                w.items((srcTable as TableMetadata).keyAttributes, ColumnRenderer(23))
                w.closeParen()
                w.newline()
                w.keyword(SqlKeyword.DO, SqlKeyword.UPDATE, SqlKeyword.SET)
                w.items(asm.keys, SqlClauseWriter(14))
            }
            else -> {
                // INSERT OR REPLACE built from a subselect aliased next, left-joined to the
                // current table rows aliased prev on the single key attribute. Variant 17 writes
                // the target column list, and variant 18 writes next.column for the select list.
                val asm = expr as Map<Expression, Any>
                val w = ctx.writer as JsonWriter
                val srcTable = (asm.keys.iterator().next() as PropertyDescriptor).table
                w.keyword(SqlKeyword.INSERT, SqlKeyword.OR, SqlKeyword.REPLACE, SqlKeyword.INTO)
                w.tableNames(asm.keys)
                w.openParen()
                w.items(asm.keys, SqlClauseWriter(17))
                w.closeParen()
                w.newline()
                w.keyword(SqlKeyword.SELECT)
                w.items(asm.keys, SqlClauseWriter(18))
                w.keyword(SqlKeyword.FROM)
                w.openParen()
                w.keyword(SqlKeyword.SELECT)
                w.items(asm.keys, ContentState(ctx, asm, 1))
                w.closeParen()
                w.newline()
                w.keyword(SqlKeyword.AS)
                w.text("next", false)
                w.newline()
                w.keyword(SqlKeyword.LEFT, SqlKeyword.JOIN)
                w.openParen()
                w.keyword(SqlKeyword.SELECT)
                w.columnList(asm.keys)
                w.keyword(SqlKeyword.FROM)
                val tm = srcTable as TableMetadata
                w.tableName(tm.tableName)
                w.closeParen()
                w.newline()
                w.keyword(SqlKeyword.AS)
                w.text("prev", false)
                w.newline()
                w.keyword(SqlKeyword.ON)
                w.appendAlias("prev", tm.keyAttribute)
                w.text(" = ", false)
                w.appendAlias("next", tm.keyAttribute)
            }
        }
    }

    /**
     * Writes one column's fragment inside a list that JsonWriter.items drives. Each statement
     * variant in appendClause uses its own matching variant here.
     */
    override fun appendOperand(w: JsonWriter, field: Any) {
        when (variant) {
            // Refers to the column through the val alias that appendValuesAlias defines for the
            // merge source.
            5 -> w.appendAlias("val", field as Column)
            10 -> {
                val c = field as Column
                w.appendColumn(c)
                w.text("=", false)
                w.text("values", false)
                w.openParen()
                w.appendColumn(c)
                w.closeParen()
                w.newline()
            }
            14 -> {
                val c = field as Expression
                w.appendColumn(c as Column)
                w.text("= EXCLUDED." + c.getName(), false)
            }
            17 -> {
                val c = field as Expression
                // Only Column expressions are written. A foreign key whose deleteAction is 1
                // aborts the whole statement with IllegalStateException before any column text for
                // it is written.
                if (c is Column) {
                    val d = c as PropertyDescriptor
                    if (d.isForeignKey && d.deleteAction == 1) {
                        throw IllegalStateException("replace would cause cascade")
                    }
                    w.appendColumn(c)
                }
            }
            else -> w.appendAlias("next", field as Column)
        }
    }

    override fun supportsReturning(): Boolean {
        return false
    }

    /**
     * Variant 12 writes serial. Every other variant writes IDENTITY followed by two 1s in
     * parentheses, separated by a space.
     */
    override fun appendColumnDefinition(w: JsonWriter) {
        when (variant) {
            12 -> w.text("serial", false)
            else -> {
                w.keyword(SqlKeyword.IDENTITY)
                w.openParen()
                w.text(1, true)
                w.space()
                w.text(1, true)
                w.closeParen()
            }
        }
    }

    /**
     * Matches the branch above: true exactly when appendColumnDefinition writes serial.
     */
    override fun isSerial(): Boolean {
        return variant == 12
    }

    override fun getRowVersionColumn(): String {
        return "xmin"
    }

    override fun isCaseSensitive(): Boolean {
        return false
    }

    /**
     * Variant 21 goes through the weight-based createTypeface. Other variants go through
     * createStyledTypeface, which maps weight and style to a single style int.
     */
    fun createDefaultTypeface(weight: FontWeight, style: Int): Typeface? {
        return when (variant) {
            21 -> createTypeface(null, weight, style)
            else -> createStyledTypeface(null, weight, style)
        }
    }

    fun resolveSansSerifTypeface(b: FontFamily, weight: FontWeight, style: Int): Typeface? {
        return when (variant) {
            21 -> {
                return createTypeface("sans-serif", weight, style)
            }
            else -> {
                // The weight is bucketed by hundreds before a family is chosen. For example, 350
                // gives bucket 3 and sans-serif-light, 700 gives bucket 7 and plain sans-serif,
                // and 900 gives bucket 9 and sans-serif-black.
                val bucket = weight.weight / 100
                val fam = when {
                    bucket in 0..1 -> "sans-serif-thin"
                    bucket in 2..3 -> "sans-serif-light"
                    bucket == 4 -> "sans-serif"
                    bucket == 5 -> "sans-serif-medium"
                    bucket in 6..7 -> "sans-serif"
                    bucket in 8..10 -> "sans-serif-black"
                    else -> "sans-serif"
                }
                val typeface = if (fam.isEmpty()) null
                else {
                    val t = createStyledTypeface(fam, weight, style)
                    // The named-family result is kept only if it differs from both the default
                    // typeface for the same style and the unnamed styled typeface. Otherwise the
                    // result is treated as null and plain sans-serif is used.
                    if (t != Typeface.create(Typeface.DEFAULT, MathUtils.typefaceStyle(weight, style))
                        && t != createStyledTypeface(null, weight, style)) t
                    else null
                }
                return typeface ?: createStyledTypeface("sans-serif", weight, style)
            }
        }
    }

    fun checkTypeArguments(kClass: KClass<*>, typeArgumentsSerializers: List<*>) {
        // Nothing to check beyond the non-null parameters.
    }

    /**
     * Variant 0 writes LIMIT n only when the limit is present and above zero. Every other variant
     * writes ORDER BY.
     */
    fun appendOrderOrLimit(ctx: SqlContext, q: SelectQuery) {
        when (variant) {
            0 -> {
                val w = ctx.writer as JsonWriter
                val n = q.limit
                if (n != null && n.toInt() > 0) {
                    w.keyword(SqlKeyword.LIMIT)
                    w.text(n, true)
                }
            }
            else -> {
                val terms = q.orderBy
                if (terms != null && terms.size > 0) {
                    val w = ctx.writer as JsonWriter
                    w.keyword(SqlKeyword.ORDER, SqlKeyword.BY)
                    val count = terms.size
                    var i = 0
                    for (item in terms) {
                        // Items of expression type 8 are OrderByTerm and get an explicit
                        // direction: ASC when order is 1, DESC otherwise. Other items write only
                        // the column. A comma follows every item except the last, so three terms
                        // get two commas.
                        if (item.expressionType() == 8) {
                            val t = item as OrderByTerm
                            ctx.appendColumn(t.expression)
                            w.keyword(if (t.order == 1) SqlKeyword.ASC else SqlKeyword.DESC)
                        } else {
                            ctx.appendColumn(item)
                        }
                        if (i < count - 1) w.text(",", false)
                        i++
                    }
                }
            }
        }
    }

    /**
     * Writes the parenthesized VALUES row, aliased as val with the map's column list.
     * appendMergeStatement and the variant 5 operands refer to the source row by that alias name.
     */
    fun appendValuesAlias(ctx: SqlContext, asm: Map<Expression, Any>) {
        val w = ctx.writer as JsonWriter
        w.openParen()
        w.keyword(SqlKeyword.VALUES)
        w.openParen()
        w.items(asm.keys, ContentState(ctx, asm, 0))
        w.closeParen()
        w.closeParen()
        w.newline()
        w.keyword(SqlKeyword.AS)
        w.text("val", false)
        w.openParen()
        w.columnList(asm.keys)
        w.closeParen()
        w.newline()
    }

    fun appendMergeStatement(ctx: SqlContext, asm: Map<Expression, Any>) {
        val w = ctx.writer as JsonWriter
        // The target table comes from the first key whose expression type is 4. If no key has that
        // type, an IllegalStateException is thrown before any text is written.
        val srcTable = asm.keys
            .firstOrNull { it.expressionType() == 4 }
            ?.let { (it as PropertyDescriptor).table }
            ?: throw IllegalStateException()

        w.keyword(SqlKeyword.MERGE)
        w.keyword(SqlKeyword.INTO)
        val tm = srcTable as TableMetadata
        w.tableName(tm.tableName)
        w.keyword(SqlKeyword.USING)
        appendValuesAlias(ctx, asm)
        w.keyword(SqlKeyword.ON)
        w.openParen()
        // Each key column is matched as table.column = val.column, joined with AND. If the table
        // declares no key attributes, all of its attributes are matched instead.
        val keyCols = tm.keyAttributes.ifEmpty { tm.attributes }
        var i = 0
        for (c in keyCols) {
            if (i > 0) w.keyword(SqlKeyword.AND)
            w.appendAlias(tm.tableName, c)
            w.text(" = ", false)
            w.appendAlias("val", c)
            i++
        }
        w.closeParen()
        w.newline()

        // Only type-4 keys that are not key columns are updated when a row matches, so key values
        // are never overwritten. The set removes duplicate columns.
        val nonKeyCols = asm.keys
            .mapNotNull { c ->
                if (c.expressionType() != 4) null
                else {
                    val desc = c as PropertyDescriptor
                    if (desc.isKey) null else c as Column
                }
            }
            .toSet()

        w.keyword(SqlKeyword.WHEN, SqlKeyword.MATCHED, SqlKeyword.THEN, SqlKeyword.UPDATE, SqlKeyword.SET)
        var j = 0
        for (c in nonKeyCols) {
            if (j > 0) w.space()
            w.appendColumn(c)
            w.text(" = val." + (c as PropertyDescriptor).columnName, false)
            j++
        }
        w.newline()
        w.keyword(SqlKeyword.WHEN, SqlKeyword.NOT, SqlKeyword.MATCHED, SqlKeyword.THEN, SqlKeyword.INSERT)
        w.openParen()
        w.columnList(asm.keys)
        w.closeParen()
        w.newline()
        w.keyword(SqlKeyword.VALUES)
        w.openParen()
        // The variant 5 writer renders each inserted value as val.column, reading from the aliased
        // source row.
        w.items(asm.keys, SqlClauseWriter(5))
        w.closeParen()
    }

    companion object {
        @JvmStatic
        fun toAdRemainingOptions(clientOptions: ClientOptions): com.brightcove.ssai.ui.c_2 {
            val numberOfRemainingAds = clientOptions.showNumberOfRemainingAds
            val breakRemainingTime = clientOptions.showAdBreakRemainingTime
            val adRemainingTime = clientOptions.showAdRemainingTime
            val controlBarState = com.brightcove.ssai.ui.c_2()
            controlBarState.a = breakRemainingTime
            controlBarState.b = adRemainingTime
            controlBarState.c = numberOfRemainingAds
            return controlBarState
        }

        @JvmStatic
        fun stripReturningState(request: Request?): Request? {
            return request?.let { req ->
                if (req.body != null) {
                    val b = req.newBuilder()
                    b.body = null
                    b.build()
                } else {
                    req
                }
            }
        }

        @JvmStatic
        fun createTypeface(fontFamilyName: String?, weight: FontWeight, style: Int): Typeface? {
            val isNormal = FontStyle.matches(style, 0) && weight == FontWeight.NORMAL
            if (isNormal && (fontFamilyName == null || fontFamilyName.isEmpty())) {
                return Typeface.DEFAULT
            } else {
                val baseTypeface: Typeface?;
                if (fontFamilyName == null) {
                    baseTypeface = Typeface.DEFAULT
                } else {
                    baseTypeface = Typeface.create(fontFamilyName, 0)
                }
                val weightValue = weight.weight
                val isItalic = FontStyle.matches(style, 1)
                return Typeface.create(baseTypeface, weightValue, isItalic)
            }

        }

        @JvmStatic
        fun createStyledTypeface(fontFamilyName: String?, weight: FontWeight, style: Int): Typeface? {
            if (FontStyle.matches(style, 0) && weight == FontWeight.NORMAL && (fontFamilyName == null || fontFamilyName.isEmpty())) {
                return Typeface.DEFAULT
            } else {
                val i1 = MathUtils.typefaceStyle(weight, style)
                return if (fontFamilyName != null && fontFamilyName.isNotEmpty()) {
                    Typeface.create(fontFamilyName, i1)
                } else {
                    Typeface.defaultFromStyle(i1)
                }
            }
        }

        @JvmStatic
        fun buildWorkRequest(jobInfo: JobInfo2, delay: Long): s_2 {
            // Build input data
            val map = HashMap<String, Any?>()
            map.put("action", jobInfo.action)
            map.put("extras", jobInfo.extras.toString())
            map.put("component", jobInfo.component)
            val networkRequired = jobInfo.networkRequired
            map.put("network_required", networkRequired)
            map.put("min_delay", jobInfo.minDelay)
            val initialBackoff = jobInfo.initialBackoff
            map.put("initial_backoff", initialBackoff)
            map.put("conflict_strategy", jobInfo.conflictStrategy)
            map.put("rate_limit_ids", JsonUtils.wrap(jobInfo.rateLimitIds).toString())
            val data = androidx.work.h_2(map)
            androidx.work.h_2.c(data)
            val builder = WorkRequestBuilder(AirshipWorker::class.java)

            // Tags: "airship"
            builder.tags.add("airship")
            builder.workSpec.input = data

            val timeUnit = TimeUnit.MILLISECONDS

            // Backoff policy + interval
            run {
                builder.backoffCriteriaSet = true
                val workSpec = builder.workSpec
                workSpec.backoffPolicy = 1
                // With MILLISECONDS, toMillis returns the same number. A warning is logged when
                // the value falls outside 10000..18000000 ms, and the value is then passed through
                // MathUtils.coerceIn with those bounds.
                val intervalDuration = timeUnit.toMillis(initialBackoff)
                val tag = WorkSpec.TAG
                if (intervalDuration > 18000000L) {
                    r_2.d().g(tag, "Backoff delay duration exceeds maximum value")
                }
                if (intervalDuration < 10000L) {
                    r_2.d().g(tag, "Backoff delay duration less than minimum value")
                }
                workSpec.backoffDelayDuration = MathUtils.coerceIn(intervalDuration, 10000L, 18000000L)
            }

            // Constraints: network type only, no content URI triggers
            run {
                // The network constraint value depends only on networkRequired. The remaining
                // constraint flags are false, the two durations are -1 and the trigger set is
                // empty.
                val network = if (networkRequired) 2 else 1
                val c = androidx.work.d_2(network, false, false, false, false, -1L, -1L, CollectionUtilsKt.toSet(LinkedHashSet()))
                builder.workSpec.constraints = c
            }

            // Min delay if > 0
            if (delay > 0L) {
                builder.setInitialDelay(delay, timeUnit)
            }

            return builder.build()
        }

        @JvmStatic
        fun performHttpRequest(
            url: Uri,
            method: String,
            allHeaders: LinkedHashMap<String, String>,
            body: RequestBody?,
            followRedirects: Boolean,
            authProvider: ResponseParser): HttpResponse {
            val connection: URL
            // A malformed URL is reported as RequestException before any connection is opened.
            try {
                connection = URL(url.toString())
            } catch (ex: MalformedURLException) {
                throw RequestException("Failed to build URL", ex)
            }
            var urlConnection: HttpURLConnection? = null
            return try {
                urlConnection = Connections.openConnection(UAirship.a(), connection) as HttpURLConnection
                urlConnection.requestMethod = method
                urlConnection.doInput = true
                urlConnection.useCaches = false
                urlConnection.connectTimeout = 60000
                urlConnection.readTimeout = 60000
                urlConnection.allowUserInteraction = false
                urlConnection.instanceFollowRedirects = followRedirects
                // Headers and the body's content type are set before the output stream is opened.
                // HttpURLConnection rejects request properties once the connection has started.
                for ((key, value) in allHeaders) {
                    urlConnection.setRequestProperty(key, value)
                }
                if (body != null) {
                    val gzipRequest = body.gzip
                    urlConnection.doOutput = true
                    urlConnection.setRequestProperty("Content-Type", body.contentType)
                    if (gzipRequest) {
                        urlConnection.setRequestProperty("Content-Encoding", "gzip")
                    }
                    // use closes the output stream even if writing the body fails. The gzip flag
                    // both sets the Content-Encoding header and controls how AppUtils writes the
                    // content.
                    urlConnection.outputStream.use { out -> AppUtils.writeBody(out, body.content, gzipRequest) }
                }
                val responseBody = try {

                    // HttpURLConnection throws IOException from inputStream for error status
                    // codes, so the body is then read from errorStream instead.
                    AppUtils.readString(urlConnection.inputStream)
                } catch (e: IOException) {
                    AppUtils.readString(urlConnection.errorStream)
                }
                val headers = toSingleValueHeaders(urlConnection.headerFields)
                val optionalValue = authProvider.parse(urlConnection.responseCode, headers, responseBody)
                HttpResponse(urlConnection.responseCode, optionalValue, responseBody, headers)
            } finally {
                // The connection is disconnected in every case, including when parsing or reading
                // throws.
                urlConnection?.disconnect()
            }
        }

        @JvmStatic
        fun toSingleValueHeaders(headers: Map<String?, List<String?>>): LinkedHashMap<String?, String?> {
            // Each header value list becomes one string: an empty list gives "", one value is used
            // as is, and several values become a JSON array string. Insertion order is kept in the
            // LinkedHashMap.
            return headers.mapValues { (_, values) ->
                when {
                    values.isEmpty() -> ""
                    values.size > 1 -> JsonUtils.wrap(values).toString()
                    else -> CollectionUtilsKt.first(values)
                }

            }.toMap(LinkedHashMap<String?, String?>(MapUtils.mapCapacity(headers.size)))
        }

        @JvmStatic
        fun scheduleJob(context: Context, jobInfo: JobInfo2, delay: Long) {
            try {
                val req = buildWorkRequest(jobInfo, delay)
                // conflictStrategy 0 maps to policy 1 and 1 maps to 4. Any other value maps to 2.
                val policy = when (jobInfo.conflictStrategy) {
                    0 -> 1
                    1 -> 4
                    else -> 2
                }
                // The unique work name is component:action, so jobs with the same pair share one
                // unique work entry and the policy decides how they conflict.
                EnqueueOperation(
                    WorkManager.getInstance(context),
                    "${jobInfo.component}:${jobInfo.action}",
                    policy,
                    listOf(req)
                ).enqueue()
            } catch (ex: Exception) {
                // Any failure while building or enqueuing the request is wrapped in JobException,
                // so callers handle one exception type.
                throw JobException("Failed to schedule job", ex)
            }
        }
    }
}
