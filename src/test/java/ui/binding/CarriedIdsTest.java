package ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;

import com.weltatix.jike.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A given binding class inflates its layout and finds its views under the ids of the carried R pieces. */
@RunWith(RobolectricTestRunner.class)
public class CarriedIdsTest {
  @Test
  public void checkItemBindsItsViewsUnderTheCarriedIds() {
    Context context = ApplicationProvider.getApplicationContext();
    CheckItemBinding binding = CheckItemBinding.inflate(LayoutInflater.from(context));

    // com/weltatix/jike/R$id.java: cbAgree = 0x7f0a00a2, layAgreement = 0x7f0a025b, tvAgreement = 0x7f0a0573
    assertEquals(0x7f0a00a2, R.id.cbAgree);
    assertEquals(0x7f0a025b, R.id.layAgreement);
    assertEquals(0x7f0a0573, R.id.tvAgreement);
    assertSame(binding.checkBox, binding.getRoot().findViewById(0x7f0a00a2));
    assertSame(binding.contentLayout, binding.getRoot().findViewById(0x7f0a025b));
    assertSame(binding.titleText, binding.getRoot().findViewById(0x7f0a0573));
    assertEquals(0x7f0d0127, R.layout.check_item);
  }
}
