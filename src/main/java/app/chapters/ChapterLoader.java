/*
 * Turns a chapter index into a list of strings read from nested string-array resources. load looks
 * up the chapter's entry in an outer array of array ids and copies that inner array. loadChapter
 * does two such lookups on outer arrays kept in the same order, so its two lists line up index by
 * index.
 */
package app.chapters;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Pair;

import com.aadarshsoft.dharmik.hindi.stories.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads the stories that ship as resources. A chapter is an index into R.array.chapterTitles;
 * R.array.chapterStoryTitles and R.array.chapterStoryTexts name, in the same order, each chapter's
 * story titles and story texts (HTML), index-aligned.
 */
public final class ChapterLoader {
    private ChapterLoader() {
    }

    public static ArrayList<String> loadChapterTitles(Context context, int chapter) {
        return load(context, R.array.chapterStoryTitles, chapter);
    }

    /** The chapter's stories (first) and their titles (second). */
    public static Pair<ArrayList<String>, ArrayList<String>> loadChapter(Context context, int chapter) {
        return new Pair<>(load(context, R.array.chapterStoryTexts, chapter), loadChapterTitles(context, chapter));
    }

    private static ArrayList<String> load(Context context, int arrayOfArrays, int chapter) {
        Resources resources = context.getResources();
        TypedArray arrays = resources.obtainTypedArray(arrayOfArrays);
        // For chapter 2 this takes the third id in the outer array, which is the resource id of
        // that chapter's own string array; the typed array is recycled right after, since only
        // this id is needed from it.
        int id = arrays.getResourceId(chapter, 0);
        arrays.recycle();
        // Arrays.asList is fixed-size, so copying it into a new ArrayList gives callers a list
        // they may grow or change.
        return new ArrayList<>(Arrays.asList(resources.getStringArray(id)));
    }
}
