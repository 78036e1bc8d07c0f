// Page script of the stand-in for the outside web page node framework (oracle.cabo.*): the functions that
// the HTML of its beans calls. Loaded by the pages once, from <context>/cabo/cabo.js.

// Submits the named form after setting the given fields (an object of name: value). A field the
// form holds once gets the value; otherwise a hidden field of that name is added.
function caboSubmitForm(formName, fields)
{
  var form = document.forms[formName];
  if (!form)
    return false;
  for (var name in fields)
  {
    var field = form.elements[name];
    if (field && field.length === undefined && field.type != "radio" && field.type != "checkbox")
    {
      field.value = fields[name];
    }
    else
    {
      var hidden = document.createElement("input");
      hidden.type = "hidden";
      hidden.name = name;
      hidden.value = fields[name];
      form.appendChild(hidden);
    }
  }
  form.submit();
  return false;
}

// The client side of a data table with a selection column: the radio buttons named
// "<tableName>:selected", whose values are the row indexes.
function TableProxy(tableName)
{
  this.tableName = tableName;
}

// The index of the selected row, or -1 when no row is selected.
TableProxy.prototype.getSelectedRow = function()
{
  var name = this.tableName + ":selected";
  for (var f = 0; f < document.forms.length; f++)
  {
    var buttons = document.forms[f].elements[name];
    if (!buttons)
      continue;
    if (buttons.length === undefined)
      buttons = [buttons];
    for (var i = 0; i < buttons.length; i++)
    {
      if (buttons[i].checked)
        return parseInt(buttons[i].value, 10);
    }
  }
  return -1;
};
