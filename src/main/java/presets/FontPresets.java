/*
 * Supplies the fixed font catalogue as a new list on each call, so callers may reorder or trim it
 * without changing later results. The list is a raw ArrayList, so its elements must be cast to
 * FontModel.
 */
package presets;

import java.util.ArrayList;

import app.model.FontModel;

public abstract class FontPresets {
    public static final ArrayList getFontList() {
        ArrayList arrayList = new ArrayList<>();
        // Index 0 is Roboto, the only entry that passes true as the third argument. The second
        // argument is the asset file name, which can differ from the display name, as with Angelin
        // and Angelina.ttf.
        arrayList.add(new FontModel("Roboto", "Roboto.ttf", true, false, 8, null));
        arrayList.add(new FontModel("Akronim", "Akronim.ttf", false, false, 12, null));
        arrayList.add(new FontModel("Angelin", "Angelina.ttf", false, false, 12, null));
        arrayList.add(new FontModel("Atreyu.", "Atreyu.otf", false, false, 12, null));
        arrayList.add(new FontModel("Bangers", "Bangers.ttf", false, false, 12, null));
        arrayList.add(new FontModel("CevicheOne", "CevicheOne.ttf", false, false, 12, null));
        arrayList.add(new FontModel("Courgette", "Courgette.ttf", false, false, 12, null));
        arrayList.add(new FontModel("MarcelleScript", "MarcelleScript.ttf", false, false, 12, null));
        arrayList.add(new FontModel("Tommaso", "Tommaso.ttf", false, false, 12, null));
        arrayList.add(new FontModel("Trochut", "Trochut.ttf", false, false, 12, null));
        arrayList.add(new FontModel("StraightBaller", "StraightBaller.ttf", false, false, 12, null));
        // From here on, each entry passes true as the fourth argument and 4 instead of 12 as the
        // fifth, nine entries in all; the ten entries above pass false and 12.
        arrayList.add(new FontModel("CheekyRabbit", "CheekyRabbit.ttf", false, true, 4, null));
        arrayList.add(new FontModel("DancingScript", "DancingScript.ttf", false, true, 4, null));
        arrayList.add(new FontModel("Eater", "Eater.ttf", false, true, 4, null));
        arrayList.add(new FontModel("FancyDrip", "FancyDrip.ttf", false, true, 4, null));
        arrayList.add(new FontModel("Infinity", "Infinity.ttf", false, true, 4, null));
        arrayList.add(new FontModel("LobsterTwo", "LobsterTwo.ttf", false, true, 4, null));
        arrayList.add(new FontModel("Metropolis1920", "Metropolis1920.otf", false, true, 4, null));
        arrayList.add(new FontModel("SoulMission", "SoulMission.ttf", false, true, 4, null));
        arrayList.add(new FontModel("TheMockingBird", "TheMockingBird.ttf", false, true, 4, null));
        return arrayList;
    }
}
