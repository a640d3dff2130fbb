/*
 * Holds one set of nine ARGB colors for the widget and a class-level list of preset sets.
 * createPreview paints three of the colors as outlined circles in a small bitmap for a config list
 * row. applyTo copies all nine colors into a WidgetOptions, and isAppliedTo checks whether an
 * options object already carries exactly those nine values. ConfigListAdapter reads the preset
 * list by index through loadThemePreview, so the list order is what links a theme item's id to its
 * colors.
 */
package com.talrilio.uniquewidget.widget.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;

import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.theme.DensityUtils;

import java.util.ArrayList;

public class ColorTheme {
    /**
     * These defaults apply only to a bare new ColorTheme; every preset below assigns all nine
     * fields, so none of them inherits these values.
     */
    public int bgColor1 = 0xFFFFFFFF;
    public int bgColor2 = 0xFFEA1C64;
    public int bgColor3 = 0xFFF1582C;
    public int txtColor1 = 0xFF000000;
    public int txtColor2 = 0xFFFFFFFF;
    public int wthrBatColor1 = 0xFF615EAB;
    public int wthrBatColor2 = 0xFF38BD9E;
    public int accColor1 = 0xFF8CC34B;
    /**
     * Each color is a packed ARGB int; every color literal here starts with FF, the alpha byte, so
     * all of them are fully opaque.
     */
    public int accColor2 = 0xFFFBAE42;

    public Bitmap createPreview(Context context) {
        // Circle diameter in pixels, taken from DensityUtils.dpToPx for 24 dp; every other measure
        // below is a multiple of it.
        float diameter = DensityUtils.dpToPx(24, context);
        // The width fits three circles plus two gaps of a quarter diameter each. If diameter is
        // 48, the width is 3*48 + 2*12 = 168 and the height is 48; the int casts drop any
        // fraction.
        Bitmap previewBitmap = Bitmap.createBitmap(
                (int) (3 * diameter + 2 * (diameter / 4)),
                (int) diameter, Config.ARGB_8888);
        Canvas canvas = new Canvas(previewBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Style.FILL);
        // Fill pass: the first circle spans x 0 to diameter, in bgColor2.
        paint.setColor(bgColor2);
        RectF circleRect = new RectF(0, 0, diameter, diameter);
        canvas.drawOval(circleRect, paint);
        paint.setColor(accColor1); // Accent color
        // The second circle starts one gap after the first; with diameter 48 it spans x 60 to 108.
        circleRect = new RectF(diameter * 5 / 4, 0, diameter * 9 / 4, diameter);
        canvas.drawOval(circleRect, paint);
        paint.setColor(wthrBatColor1);
        // The third circle, with diameter 48, spans x 120 to 168, so its right edge meets the
        // right edge of the bitmap.
        circleRect = new RectF(diameter * 10 / 4, 0, diameter * 14 / 4, diameter);
        canvas.drawOval(circleRect, paint);
        // The outline pass runs after all the fills, so the black rings sit on top of the colored
        // discs. The stroke width is never set, so it keeps the Paint default of 0, which Android
        // draws as a one-pixel hairline.
        paint.setStyle(Style.STROKE);
        paint.setColor(Color.BLACK);
        // These are the same three rectangles as in the fill pass; moving one circle means
        // changing it in both passes, or the ring and the disc drift apart.
        circleRect = new RectF(0, 0, diameter, diameter);
        canvas.drawOval(circleRect, paint);
        circleRect = new RectF(diameter * 5 / 4, 0, diameter * 9 / 4,
                diameter);
        canvas.drawOval(circleRect, paint);
        circleRect = new RectF(diameter * 10 / 4, 0, diameter * 14 / 4,
                diameter);
        canvas.drawOval(circleRect, paint);
        // A new bitmap is created on every call; ImageLoadTask reaches this on a worker thread
        // through loadThemePreview and hands the result to host.putBitmap.
        return previewBitmap;
    }

    /**
     * Overwrites the nine color fields of options and touches nothing else there. A field added to
     * this class has to be copied here and compared in isAppliedTo, or a theme can be applied yet
     * never report itself as applied.
     */
    public void applyTo(WidgetOptions options) {
        options.bgColor1 = bgColor1;
        options.bgColor2 = bgColor2;
        options.bgColor3 = bgColor3;
        options.txtColor1 = txtColor1;
        options.txtColor2 = txtColor2;
        options.wthrBatColor1 = wthrBatColor1;
        options.wthrBatColor2 = wthrBatColor2;
        options.accColor1 = accColor1;
        options.accColor2 = accColor2;
    }

    /**
     * True only when all nine fields match exactly as ints, so a color that differs even in its
     * alpha byte makes the result false. After applyTo(o), this returns true for the same o until
     * either object changes.
     */
    public boolean isAppliedTo(WidgetOptions o) {
        return o.bgColor1 == bgColor1 && o.bgColor2 == bgColor2 && o.bgColor3 == bgColor3
                && o.txtColor1 == txtColor1 && o.txtColor2 == txtColor2 && o.wthrBatColor1 == wthrBatColor1
                && o.wthrBatColor2 == wthrBatColor2 && o.accColor1 == accColor1 && o.accColor2 == accColor2;
    }

    /**
     * This list is filled once when the class loads. ConfigListAdapter.loadThemePreview indexes it by
     * position, and ImageLoadTask passes an item's id as that position. Reordering, inserting or
     * removing entries therefore changes which theme an item id shows. The list is public and
     * non-final, so any code can change or replace it.
     */
    public static ArrayList<ColorTheme> themes = new ArrayList<ColorTheme>();
    static {

        // Index 0. Each block below allocates a fresh ColorTheme before filling it; reusing the
        // previous instance would add the same object several times, and later assignments would
        // change every earlier slot.
        ColorTheme theme = new ColorTheme();
        theme.bgColor1  = 0xFF0A435C;
        theme.bgColor2  = 0xFF0EBAC2;
        theme.bgColor3  = 0xFF0EC29E;
        theme.txtColor1 = 0xFFE4F4FF;
        theme.txtColor2 = 0xFFFFFFFF;
        theme.wthrBatColor1 = 0xFFE3747A;
        theme.wthrBatColor2 = 0xFFD3215D;
        theme.accColor1 = 0xFF94F4FF;
        theme.accColor2 = 0xFF94FFE7;
        themes.add(theme);

        // Index 1; both accent fields share one value here, as in several later presets.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFFFFF5C3;
        theme.bgColor2  = 0xFFFFE549;
        theme.bgColor3  = 0xFFFFA234;
        theme.txtColor1 = 0xFFEC6770;
        theme.txtColor2 = 0xFFFFF0F0;
        theme.wthrBatColor1 = 0xFFADDFAE;
        theme.wthrBatColor2 = 0xFF42C7CE;
        theme.accColor1 = 0xFFB0BEC5;
        theme.accColor2 = 0xFFB0BEC5;
        themes.add(theme);

        // Index 2; a theme item with itemId 2 previews these colors.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFFF5E4D0;
        theme.bgColor2  = 0xFFCCB7C6;
        theme.bgColor3  = 0xFFFFA234;
        theme.txtColor1 = 0xFF427590;
        theme.txtColor2 = 0xFFFFFFFF;
        theme.wthrBatColor1 = 0xFF7AB4C8;
        theme.wthrBatColor2 = 0xFFC0E8B6;
        theme.accColor1 = 0xFF607D8B;
        theme.accColor2 = 0xFFB0BEC5;
        themes.add(theme);

        // Index 3; moving any block shifts the index of every later one.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFFFFFFFF;
        theme.bgColor2  = 0xFFB8ECF3;
        theme.bgColor3  = 0xFF64C0CD;
        theme.txtColor1 = 0xFF608A90;
        theme.txtColor2 = 0xFFFBFEFF;
        theme.wthrBatColor1 = 0xFF5385AE;
        theme.wthrBatColor2 = 0xFF348ED8;
        theme.accColor1 = 0xFF607D8B;
        theme.accColor2 = 0xFFB0BEC5;
        themes.add(theme);

        // Index 4; both accent fields hold the same color.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFF846161;
        theme.bgColor2  = 0xFFF04F51;
        theme.bgColor3  = 0xFFF41B50;
        theme.txtColor1 = 0xFFFFF33D;
        theme.txtColor2 = 0xFF795548;
        theme.wthrBatColor1 = 0xFFFFB23D;
        theme.wthrBatColor2 = 0xFFF0C342;
        theme.accColor1 = 0xFFFFFFCE;
        theme.accColor2 = 0xFFFFFFCE;
        themes.add(theme);

        // Index 5 in themes, reached through item id 5.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFFF0E1BA;
        theme.bgColor2  = 0xFFFF746F;
        theme.bgColor3  = 0xFFF8C284;
        theme.txtColor1 = 0xFFACA090;
        theme.txtColor2 = 0xFFFFFAF4;
        theme.wthrBatColor1 = 0xFFFFA698;
        theme.wthrBatColor2 = 0xFFA88A81;
        theme.accColor1 = 0xFFD69E1A;
        theme.accColor2 = 0xFFFF8E5C;
        themes.add(theme);

        // Index 6; accColor1 repeats bgColor3 and accColor2 repeats bgColor2.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFFABBD81;
        theme.bgColor2  = 0xFFF8B26A;
        theme.bgColor3  = 0xFFF47E60;
        theme.txtColor1 = 0xFF849B87;
        theme.txtColor2 = 0xFFDF454F;
        theme.wthrBatColor1 = 0xFF76564D;
        theme.wthrBatColor2 = 0xFF9E7E75;
        theme.accColor1 = 0xFFF47E60;
        theme.accColor2 = 0xFFF8B26A;
        themes.add(theme);

        // Index 7 in the preset list.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFFECE5CE;
        theme.bgColor2  = 0xFFE08E79;
        theme.bgColor3  = 0xFFE36C6B;
        theme.txtColor1 = 0xFF3F246D;
        theme.txtColor2 = 0xFFFFFFFF;
        theme.wthrBatColor1 = 0xFFFB933C;
        theme.wthrBatColor2 = 0xFFA93C51;
        theme.accColor1 = 0xFFA7DAD2;
        theme.accColor2 = 0xFFFCC291;
        themes.add(theme);

        // Index 8; the preview shows only bgColor2, accColor1 and wthrBatColor1 of these.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFFF0C505;
        theme.bgColor2  = 0xFF651366;
        theme.bgColor3  = 0xFFA71A5B;
        theme.txtColor1 = 0xFFF76E2A;
        theme.txtColor2 = 0xFFFA9360;
        theme.wthrBatColor1 = 0xFFE7204E;
        theme.wthrBatColor2 = 0xFFFF4E50;
        theme.accColor1 = 0xFF4C1A55;
        theme.accColor2 = 0xFF230047;
        themes.add(theme);

        // Index 9.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFFE8E382;
        theme.bgColor2  = 0xFF1CA39C;
        theme.bgColor3  = 0xFF46B892;
        theme.txtColor1 = 0xFF936C41;
        theme.txtColor2 = 0xFFAADE73;
        theme.wthrBatColor1 = 0xFF89CC56;
        theme.wthrBatColor2 = 0xFF70AB43;
        theme.accColor1 = 0xFF6B8C51;
        theme.accColor2 = 0xFF636B41;
        themes.add(theme);

        // Index 10.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFF40084B;
        theme.bgColor2  = 0xFF008478;
        theme.bgColor3  = 0xFF00B4A3;
        theme.txtColor1 = 0xFF6E5E72;
        theme.txtColor2 = 0xFFB0BEC5;
        theme.wthrBatColor1 = 0xFF8400F9;
        theme.wthrBatColor2 = 0xFF9D0056;
        theme.accColor1 = 0xFFFFFDFF;
        theme.accColor2 = 0xFFE9B5FF;
        themes.add(theme);

        // Index 11; txtColor1 and wthrBatColor1 share one value.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFFF3FAD2;
        theme.bgColor2  = 0xFF4586AD;
        theme.bgColor3  = 0xFF6BACE6;
        theme.txtColor1 = 0xFFB2C7FC;
        theme.txtColor2 = 0xFFFAFAFA;
        theme.wthrBatColor1 = 0xFFB2C7FC;
        theme.wthrBatColor2 = 0xFF44A0BC;
        theme.accColor1 = 0xFFCCBDF1;
        theme.accColor2 = 0xFF6818DD;
        themes.add(theme);

        // Index 12.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFFF6F1EE;
        theme.bgColor2  = 0xFFABBBCB;
        theme.bgColor3  = 0xFFB5AB9F;
        theme.txtColor1 = 0xFF2C3343;
        theme.txtColor2 = 0xFF7A594A;
        theme.wthrBatColor1 = 0xFF7A594A;
        theme.wthrBatColor2 = 0xFF5B4134;
        theme.accColor1 = 0xFF5B4134;
        theme.accColor2 = 0xFF7A594A;
        themes.add(theme);

        // Index 13.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFF92C5C6;
        theme.bgColor2  = 0xFF3D1321;
        theme.bgColor3  = 0xFF7D0D23;
        theme.txtColor1 = 0xFF31737F;
        theme.txtColor2 = 0xFFFFFFFF;
        theme.wthrBatColor1 = 0xFFDED42C;
        theme.wthrBatColor2 = 0xFFF2E61B;
        theme.accColor1 = 0xFFEBE5DE;
        theme.accColor2 = 0xFFF4F4F4;
        themes.add(theme);

        // Index 14; the two accent fields repeat the two text colors.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFFFD6051;
        theme.bgColor2  = 0xFF392033;
        theme.bgColor3  = 0xFFFF8866;
        theme.txtColor1 = 0xFFFFE577;
        theme.txtColor2 = 0xFFFFF0B3;
        theme.wthrBatColor1 = 0xFFFEC051;
        theme.wthrBatColor2 = 0xFFF2E61B;
        theme.accColor1 = 0xFFFFE577;
        theme.accColor2 = 0xFFFFF0B3;
        themes.add(theme);

        // Index 15; txtColor1 equals bgColor2 and txtColor2 equals bgColor1.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFFE7EAE1;
        theme.bgColor2  = 0xFF0D2233;
        theme.bgColor3  = 0xFF04050A;
        theme.txtColor1 = 0xFF0D2233;
        theme.txtColor2 = 0xFFE7EAE1;
        theme.wthrBatColor1 = 0xFFBB0303;
        theme.wthrBatColor2 = 0xFF72B7BC;
        theme.accColor1 = 0xFF72B7BC;
        theme.accColor2 = 0xFFBB0303;
        themes.add(theme);

        // Index 16.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFFC7B899;
        theme.bgColor2  = 0xFF88915A;
        theme.bgColor3  = 0xFF8B4D50;
        theme.txtColor1 = 0xFF655A58;
        theme.txtColor2 = 0xFFC7B899;
        theme.wthrBatColor1 = 0xFF8B4D50;
        theme.wthrBatColor2 = 0xFF88915A;
        theme.accColor1 = 0xFF806A55;
        theme.accColor2 = 0xFF745E4A;
        themes.add(theme);

        // Index 17; both accent fields hold one value.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFF084773;
        theme.bgColor2  = 0xFFDD5C7B;
        theme.bgColor3  = 0xFF6A0C4A;
        theme.txtColor1 = 0xFFAFDCC7;
        theme.txtColor2 = 0xFFFFFDEA;
        theme.wthrBatColor1 = 0xFFF6EC79;
        theme.wthrBatColor2 = 0xFFF0E242;
        theme.accColor1 = 0xFF2196F3;
        theme.accColor2 = 0xFF2196F3;
        themes.add(theme);

        // Index 18.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFFA19D9E;
        theme.bgColor2  = 0xFF453E45;
        theme.bgColor3  = 0xFF264349;
        theme.txtColor1 = 0xFF453E45;
        theme.txtColor2 = 0xFFD3CEC8;
        theme.wthrBatColor1 = 0xFFD49423;
        theme.wthrBatColor2 = 0xFFBE9E65;
        theme.accColor1 = 0xFF264349;
        theme.accColor2 = 0xFF1F3A40;
        themes.add(theme);

        // Index 19; both accent fields match.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFFFFF2CD;
        theme.bgColor2  = 0xFF01628D;
        theme.bgColor3  = 0xFFABCDCC;
        theme.txtColor1 = 0xFF610D4B;
        theme.txtColor2 = 0xFFFFF9E7;
        theme.wthrBatColor1 = 0xFFED1B50;
        theme.wthrBatColor2 = 0xFF01628D;
        theme.accColor1 = 0xFFC90149;
        theme.accColor2 = 0xFFC90149;
        themes.add(theme);

        // Index 20; both accent fields match.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFF0269A4;
        theme.bgColor2  = 0xFF1B2253;
        theme.bgColor3  = 0xFF00B4AB;
        theme.txtColor1 = 0xFFFFD832;
        theme.txtColor2 = 0xFFFFF1B6;
        theme.wthrBatColor1 = 0xFFFF5E97;
        theme.wthrBatColor2 = 0xFFFE7C00;
        theme.accColor1 = 0xFFFFFFFF;
        theme.accColor2 = 0xFFFFFFFF;
        themes.add(theme);

        // Index 21; both accent fields match.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFFDD6064;
        theme.bgColor2  = 0xFFA6C790;
        theme.bgColor3  = 0xFF6CB5AC;
        theme.txtColor1 = 0xFF374C77;
        theme.txtColor2 = 0xFFF6F6F6;
        theme.wthrBatColor1 = 0xFFECE3AA;
        theme.wthrBatColor2 = 0xFFF9EC96;
        theme.accColor1 = 0xFFFFFCE8;
        theme.accColor2 = 0xFFFFFCE8;
        themes.add(theme);

        // Index 22.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFFFBF9FA;
        theme.bgColor2  = 0xFF96C3BC;
        theme.bgColor3  = 0xFFBAB0A7;
        theme.txtColor1 = 0xFF2F312E;
        theme.txtColor2 = 0xFFFFFFFF;
        theme.wthrBatColor1 = 0xFF4F9A96;
        theme.wthrBatColor2 = 0xFF373C34;
        theme.accColor1 = 0xFFBAB0A7;
        theme.accColor2 = 0xFF96C3BC;
        themes.add(theme);

        // Index 23; accColor1 repeats bgColor2.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFF807B78;
        theme.bgColor2  = 0xFFD5B552;
        theme.bgColor3  = 0xFF3F313E;
        theme.txtColor1 = 0xFF1D1A21;
        theme.txtColor2 = 0xFFFDFFF3;
        theme.wthrBatColor1 = 0xFF3F313E;
        theme.wthrBatColor2 = 0xFF2A707A;
        theme.accColor1 = 0xFFD5B552;
        theme.accColor2 = 0xFFFAE39A;
        themes.add(theme);

        // Index 24; the accent fields repeat bgColor3 and bgColor2.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFF5D5958;
        theme.bgColor2  = 0xFFF72349;
        theme.bgColor3  = 0xFFFF835D;
        theme.txtColor1 = 0xFFF6DC85;
        theme.txtColor2 = 0xFFFFFCF2;
        theme.wthrBatColor1 = 0xFF50BF94;
        theme.wthrBatColor2 = 0xFFB9F291;
        theme.accColor1 = 0xFFFF835D;
        theme.accColor2 = 0xFFF72349;
        themes.add(theme);

        // Index 25.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFF272A49;
        theme.bgColor2  = 0xFFE26271;
        theme.bgColor3  = 0xFFABAEBD;
        theme.txtColor1 = 0xFFB0BEC5;
        theme.txtColor2 = 0xFFFFFFFF;
        theme.wthrBatColor1 = 0xFFF5A2AC;
        theme.wthrBatColor2 = 0xFFE26271;
        theme.accColor1 = 0xFFABAEBD;
        theme.accColor2 = 0xFFFFFFFF;
        themes.add(theme);

        // Index 26.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFFEEEDFB;
        theme.bgColor2  = 0xFFA2C600;
        theme.bgColor3  = 0xFF0186E3;
        theme.txtColor1 = 0xFF142144;
        theme.txtColor2 = 0xFFEEEDFB;
        theme.wthrBatColor1 = 0xFF007CD2;
        theme.wthrBatColor2 = 0xFF9DC000;
        theme.accColor1 = 0xFF11363C;
        theme.accColor2 = 0xFF1E3573;
        themes.add(theme);

        // Index 27, the last preset.
        theme = new ColorTheme();
        theme.bgColor1  = 0xFFD0D086;
        theme.bgColor2  = 0xFFA3B368;
        theme.bgColor3  = 0xFF6E4F5F;
        theme.txtColor1 = 0xFF6E4F5F;
        theme.txtColor2 = 0xFFFFFFFF;
        theme.wthrBatColor1 = 0xFF6E4F5F;
        theme.wthrBatColor2 = 0xFF9A4872;
        theme.accColor1 = 0xFF898978;
        theme.accColor2 = 0xFF5D5544;

        // After this add the static initializer has placed 28 presets, so theme item ids must lie
        // from 0 to 27. Any other id makes loadThemePreview throw IndexOutOfBoundsException inside
        // the loading task.
        themes.add(theme);

    }
}
