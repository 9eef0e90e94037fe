package app.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.evrenex.imagepicker.model.Album;

/**
 * Kotlin function reference to PickerFragment.onDropDownClick. The name and signature strings
 * only describe the reference; calls go through invoke.
 */
final class DropDownClickHandler extends FunctionReferenceImpl implements Function1 {
    DropDownClickHandler(Object receiver) {
        super(1, receiver, PickerFragment.class, "onDropDownClick", "onDropDownClick(Lcom/evrenex/imagepicker/model/Album;)V", 0);
    }

    @Override
    public Object invoke(Object album) {
        onAlbumClicked((Album) album);
        return Unit.INSTANCE;
    }

    public final void onAlbumClicked(Album album) {
        Intrinsics.checkNotNullParameter(album, "p0");
        // Goes through the public static bridge because onDropDownClick is private.
        PickerFragment.onAlbumSelected((PickerFragment) this.receiver, album);
    }
}
