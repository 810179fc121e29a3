package talvarix.internal;

import java.util.ArrayList;

// Names of classes whose presence is verified during init.
final class ClassCheckList extends ArrayList {
  ClassCheckList() {
  }
}
